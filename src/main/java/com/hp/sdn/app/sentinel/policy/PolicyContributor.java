package com.hp.sdn.app.sentinel.policy;

import com.hp.util.json.JsonCodec;

import java.util.List;

/**
 * Interface that all policy service implementations will extend in order
 * to plug-in to the framework.  Contributors will contribute by providing
 * a policy type and the data management backend to persist the policies
 * of that type
 *
 */
public interface PolicyContributor<T extends PolicyType> {
    /**
     * Retrieve the contributed policy type
     */
    public T type();

    /**
     * Retrieve the Codec for the Contributor's Entry Table
     */
    public JsonCodec<? extends PolicyEntry<?>> codec();

    /**
     * This method adds the policy entry to the backing store.  No entry
     * is added and null is returned if the given entry is a duplicate of
     * another policy entry.  The return value is the UUID of the added object.
     *
     * @param entry is the policy entry to be added
     * @return String form of the UUID
     */
    String addEntry(PolicyEntry<T> entry);

    /**
     * This method updates the policy entry in the backing store.
     * The entry MUST be of the same type.
     *
     * @param entry is the policy entry (which is an instance of T) to be updated
     */
    void updateEntry(PolicyEntry<T> entry);

    /**
     * Deletes a policy from the backing store.
     * @param typedEntry is the policy entry (an instance of T) to be deleted
     */
    void deleteEntry(PolicyEntry<T> typedEntry);


    /**
     * This method retrieves the policy entry from the backing store.
     * null is returned if the entry is not found
     *
     * @return the policy entry with the given entryId
     */
    PolicyEntry<T> getPolicyEntry(String entryId);

    /**
     * Returns an iterator for all instances of the given policy entry in
     * the system.  If there are no matching policy entries, then the iterator
     * will be empty.
     *
     */
    Iterable<PolicyEntry<T>> loadAll();


    /**
     * This method will enable a given policy
     */
    void markEnabled( PolicyEntry<T> impl );


    /**
     * This method will disable a given policy
     * However, first it will cleanup any configurations that
     * are attached
     * If the configurations fail, then this method throws an exception
     * and the policy remains enabled
     *
     */
    void markDisabled( PolicyEntry<T> impl );


    /**
     * This method returns a List of entryIds that are referenced by a
     * given policy.  This is used to ensure that we only delete a policy
     * once it is un-referenced.
     *
     * @param entryId of interest
     * @return list of entryIds which is referenced by a for a particular policy type
     */
    public List<String> usesArtifact( String entryId, PolicyArtifact whichArtifact );

}
