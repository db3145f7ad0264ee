package com.hp.sdn.app.sentinel.utils;

/**
 * ServiceFinder over the OSGi service registry.
 */
public class OsgiServiceFinder implements ServiceFinder {

}
