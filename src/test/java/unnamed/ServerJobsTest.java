/*
 * Runs UserSessionManager's server jobs over real HTTP through ApiClient, against an ApiServer
 * that each test starts with accounts read from a file. Each test gets a fresh UserSessionManager,
 * waits on a Recorder for every outcome, and stops the server afterwards. ApiClient stays one
 * instance across tests, so its remembered token carries over between them.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.appsfoundry.scoop.model.UserResponse;
import com.appsfoundry.scoop.model.user.SubscribedCatalogList;
import com.appsfoundry.scoop.model.util.EmptyContentSuccessResponse;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.util.Arrays;
import java.util.concurrent.Callable;

import apiserver.ApiServer;

/**
 * The server jobs, through UserSessionManager, ApiClient and HTTP to the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {
    private static final String READER = "reader@example.com";
    private static final String NEWCOMER = "newcomer@example.com";

    private ApiServer server;
    private UserSessionManager session;

    @Before
    public void setUp() throws Exception {
        // The server must listen where api_base_url points, since ApiClient takes its address from
        // that resource.
        server = new ApiServer(ApiServer.DEFAULT_PORT, Paths.get("stubs/server/accounts.txt"));
        server.start();
        // Clears the singleton, so no signed-in state an earlier test's manager held in memory
        // carries over.
        UserSessionManager.instance = null;
        session = UserSessionManager.getInstance();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Blocks until the login outcome arrives and returns the Recorder for assertions.
     */
    private Recorder<UserResponse> login(String email, String password) throws InterruptedException {
        Recorder<UserResponse> result = new Recorder<>();
        session.login(email, password, result);
        return result.await();
    }

    /**
     * Polls up to 100 times at 50 ms, about five seconds, for work that the code under test does
     * not wait on. It then checks once more, so a timeout fails the test.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100 && !condition.call(); i++)
            Thread.sleep(50);
        assertTrue(condition.call());
    }

    @Test
    public void loginStoresTheUserEncryptedAndReportsTheServersErrors() throws Exception {
        Recorder<UserResponse> wrong = login(READER, "not-the-password");
        // An error answer still starts with finish, and it carries both the status and the
        // server's message.
        assertEquals(Arrays.asList("finish", "error"), wrong.calls);
        assertEquals(401, wrong.code);
        assertEquals("Wrong password", wrong.error.message);
        // An unknown email is told apart from a wrong password by its status: 404 against 401.
        assertEquals(404, login("nobody@example.com", "x").code);
        assertFalse(session.isLoggedIn());

        Recorder<UserResponse> ok = login(READER, "reader-pass");
        assertEquals(Arrays.asList("finish", "success"), ok.calls);
        assertEquals(1, session.getUserId());
        assertEquals("Rina", session.getFirstName());
        assertEquals(2, ok.payload.gender);
        assertEquals(2, ok.payload.roleId);
        // The token is "JWT " followed by 48 lowercase hex digits.
        assertTrue(session.getAccessToken().matches("JWT [0-9a-f]{48}"));
        String stored = RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.appsfoundry.eperpuswl.id.elibraryunj", Context.MODE_PRIVATE).getString("UserInformation", "");
        // The stored UserInformation must not hold the email in plain text, which shows the user
        // is kept encrypted.
        assertFalse(stored.contains(READER));
    }

    @Test
    public void verifyAndLoginChecksTheCredentialsFirst() throws Exception {
        Recorder<UserResponse> wrong = new Recorder<>();
        session.verifyAndLogin(READER, "not-the-password", wrong);
        // A wrong password stops at the credentials check: the outcome is an error and no session
        // is stored.
        assertEquals(Arrays.asList("finish", "error"), wrong.await().calls);
        assertEquals(401, wrong.code);
        assertFalse(session.isLoggedIn());

        Recorder<UserResponse> ok = new Recorder<>();
        session.verifyAndLogin(READER, "reader-pass", ok);
        assertEquals(Arrays.asList("finish", "success"), ok.await().calls);
        assertTrue(session.isLoggedIn());
    }

    @Test
    public void changePasswordChecksTheOldOneThenLogsInWithTheNewOne() throws Exception {
        login(READER, "reader-pass");
        String oldToken = session.getAccessToken();

        Recorder<UserResponse> wrongOld = new Recorder<>();
        session.changePassword("not-the-password", "fresh-pass", wrongOld);
        // A wrong old password is refused with 400.
        assertEquals(400, wrongOld.await().code);

        Recorder<UserResponse> changed = new Recorder<>();
        session.changePassword("reader-pass", "fresh-pass", changed);
        // Checks only that success is among the calls, not their exact order.
        assertTrue(changed.await().calls.contains("success"));
        assertTrue(session.isLoggedIn());
        // After the change a new token is held, and the old password no longer logs in.
        assertFalse(oldToken.equals(session.getAccessToken()));
        assertEquals(401, login(READER, "reader-pass").code);
    }

    @Test
    public void resendVerificationGivesTheTokenThatVerifiesTheAccountOnce() throws Exception {
        Recorder<EmptyContentSuccessResponse> resent = new Recorder<>();
        session.resendVerification(NEWCOMER, resent);
        assertEquals(200, resent.await().code);
        // Reads the token from the server's account record, where the resend put it.
        String token = server.account(NEWCOMER).verificationToken;

        Recorder<EmptyContentSuccessResponse> verified = new Recorder<>();
        session.verifyAccount(token, verified);
        assertEquals(200, verified.await().code);
        // The new login shows the account is now verified.
        assertTrue(login(NEWCOMER, "newcomer-pass").payload.isVerified);

        Recorder<EmptyContentSuccessResponse> again = new Recorder<>();
        session.verifyAccount(token, again);
        // A token works once; reusing it is answered with 404.
        assertEquals(404, again.await().code);
    }

    @Test
    public void subscribedCatalogsAreStoredByKind() throws Exception {
        Recorder<SubscribedCatalogList> signedOut = new Recorder<>();
        session.fetchSubscribedCatalogs(signedOut);
        // With no signed-in user the request carries the default token, which the server refuses
        // with 401.
        assertEquals(401, signedOut.await().code);

        login(READER, "reader-pass");
        Recorder<SubscribedCatalogList> fetched = new Recorder<>();
        session.fetchSubscribedCatalogs(fetched);
        assertEquals(200, fetched.await().code);
        // Catalog 11 is the only internal one this account holds; the rest are stored as not
        // internal.
        assertEquals(11, session.getCatalogs(true).get(0).id);
        assertEquals(1, session.getCatalogs(true).size());
        assertEquals("General Collection", session.getCatalogs(false).get(0).name);
    }

    @Test
    public void logoutEndsTheSessionOnTheServer() throws Exception {
        login(READER, "reader-pass");
        // Kept so that the old user can be put back after logout.
        UserResponse signedIn = session.loadUserResponse();
        session.logout();
        assertFalse(session.isLoggedIn());

        // Puts the signed-in user back locally, so requests carry the old token again; a 401 then
        // proves the server ended that session.
        session.saveUserResponse(signedIn);
        // Retried because logout sends its request without waiting for the answer.
        waitFor(() -> {
            Recorder<SubscribedCatalogList> fetched = new Recorder<>();
            session.fetchSubscribedCatalogs(fetched);
            return fetched.await().code == 401;
        });
    }

    @Test
    public void loginRegistersThisInstallsPushToken() throws Exception {
        login(READER, "reader-pass");
        // Runs whatever is queued on the main looper, so that work posted there during login can
        // proceed before the push token is read.
        shadowOf(Looper.getMainLooper()).idle();
        String token = FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
        // Waits for the server to record this install's token against the account.
        waitFor(() -> token.equals(server.account(READER).pushToken));
    }
}
