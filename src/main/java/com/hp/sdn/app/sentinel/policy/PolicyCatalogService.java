package com.hp.sdn.app.sentinel.policy;

import com.hp.util.json.JsonCodec;

import java.util.Set;

/**
 * The service provided by the PolicyCatalog (or perhaps a plugin) and is
 * used to manage the catalog of policies available
 */
public interface PolicyCatalogService {

    /**
     * Add a contributor to the policy catalog.  The catalog doesn't really
     * serve much purpose if it doesn't catalog anything.
     *
     * @param poltypcontrib is the contributor being added to the catalog
     */
    public void addContributor(PolicyContributor<? extends PolicyType> poltypcontrib );

    /**
     * Method which returns the particular policy contributor for a given
     * policy type
     * @param policytype is the type of policy requested
     * @return the policy contributor which was requested (or null)
     */
    public PolicyContributor<? extends PolicyType> getContributor( PolicyType policytype );

    /**
     * Method which returns the policy contributor who is responsible for
     * managing policies associated with a given typeid
     *
     * @param typeid is the typed of the policy to be managed
     * @return the managing contributor which was requested (or null)
     */
    public PolicyContributor<? extends PolicyType> getContributor( String typeid );

    /**
     * Method to retrieve the set of policy types which are registered with
     * this service
     */
    public Set<PolicyType> getContributedTypes();


    /**
     * Returns the PolicyEntry<T> with a given typeid and entryid
     */
    public PolicyEntry<?> getPolicyEntry(String typeid, String entryid);


    /**
     * Returns the codec of the contributor registered for the type's typeId, widened to accept any
     * PolicyEntry. The widening is unchecked, so callers must only pass entries of that
     * contributor's type.
     */
    public JsonCodec<PolicyEntry<?>> codec(PolicyType policyType);

}
