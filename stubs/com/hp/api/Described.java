// Stand-in for the controller SDK's com.hp.api.Described, which is not served: only the members
// that this bundle calls.
package com.hp.api;

/**
 * Something that has a name and a description.
 */
public interface Described {

    String name();

    String description();

}
