/*
 * Gson fills these fields by name, and CatalogRepository matches catalogs by id alone.
 */
package unnamed;

/**
 * A catalog of the library as the server sends it. An internal catalog is one for the
 * institution's own members.
 */
public class Catalog {
    public int id;
    public String name;
    public boolean isInternal;
}
