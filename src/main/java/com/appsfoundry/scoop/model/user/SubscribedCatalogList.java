/*
 * Gson reads the answer's "objects" array into this list, one Catalog per entry.
 */
package com.appsfoundry.scoop.model.user;

import java.util.List;

import unnamed.Catalog;

/**
 * The catalogs that the signed-in user subscribes to.
 */
public class SubscribedCatalogList {
    public List<Catalog> objects;
}
