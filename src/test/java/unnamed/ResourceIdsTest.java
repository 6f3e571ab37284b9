/*
 * Reflects over the public fields of ColorIds and DrawableIds. It checks that each equals the
 * generated R entry of the same name and resolves to a packaged resource.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import unnamed.app.R;

@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {
    @Test
    public void everyIdIsThePackagedResourceOfItsName() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        for (Field field : ColorIds.class.getFields()) {
            // The field name is the assertion message, so a failure names the mismatched id.
            // getField throws NoSuchFieldException when R has no entry of that name.
            assertEquals(field.getName(), R.color.class.getField(field.getName()).getInt(null), field.getInt(null));
            // getColor throws Resources.NotFoundException when the id has no packaged color.
            context.getColor(field.getInt(null));
        }
        for (Field field : DrawableIds.class.getFields()) {
            assertEquals(field.getName(), R.drawable.class.getField(field.getName()).getInt(null), field.getInt(null));
            assertNotNull(context.getDrawable(field.getInt(null)));
        }
        // Compares the packaged ARGB value itself, not just the id.
        assertEquals(0xFFF44336, context.getColor(ColorIds.red));
    }
}
