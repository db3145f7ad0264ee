package com.hp.sdn.app.sentinel.utils;

/**
 * Finds services that other bundles publish.
 */
public interface ServiceFinder {

}
