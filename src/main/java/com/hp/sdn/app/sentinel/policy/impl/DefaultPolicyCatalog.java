/*
 * OSGi component that registers policy contributors by their type id and routes lookups to them.
 * addContributor fills two concurrent maps keyed by that id, one holding the contributor and one
 * its type; the getters read them and deactivate clears both.
 */
package com.hp.sdn.app.sentinel.policy.impl;

import com.google.common.collect.ImmutableSet;
import com.hp.sdn.app.sentinel.policy.PolicyCatalogService;
import com.hp.sdn.app.sentinel.policy.PolicyContributor;
import com.hp.sdn.app.sentinel.policy.PolicyEntry;
import com.hp.sdn.app.sentinel.policy.PolicyType;
import com.hp.util.json.JsonCodec;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.apache.felix.scr.annotations.Activate;
import org.apache.felix.scr.annotations.Component;
import org.apache.felix.scr.annotations.Deactivate;
import org.apache.felix.scr.annotations.Service;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Component
@Service
public class DefaultPolicyCatalog implements PolicyCatalogService {
    private static final Logger logger =
            LoggerFactory.getLogger(DefaultPolicyCatalog.class.getName());

    private final ConcurrentMap<String, PolicyContributor<?>>
            polTyp2Contrib = new ConcurrentHashMap<>(8, 0.75f, 4);

    private final ConcurrentMap<String, PolicyType>
            polTypes = new ConcurrentHashMap<>(8, 0.75f, 4);

    @Activate
    protected void activate() {
        logger.info("PolicyCatalogService activated");
    }

    @Deactivate
    protected void deactivate() {
        polTyp2Contrib.clear();
        polTypes.clear();
        logger.info("PolicyCatalogService deactivated");
    }

    @Override
    public void addContributor(PolicyContributor<? extends PolicyType> contrib) {
        String polTypeId = contrib.type().typeId();
        // A later contributor with the same type id replaces the earlier one in both maps; the two
        // puts are separate, so a reader may briefly see only one updated.
        polTyp2Contrib.put(polTypeId, contrib);
        polTypes.put(polTypeId, contrib.type());
    }

    @Override
    public PolicyContributor<? extends PolicyType> getContributor(PolicyType type) {
        return polTyp2Contrib.get(type.typeId());
    }

    @Override
    public JsonCodec<PolicyEntry<?>> codec(PolicyType type) {
        // An unregistered type makes the lookup return null and the codec() call throw
        // NullPointerException; getPolicyEntry acts the same for an unknown typeid.
        return (JsonCodec<PolicyEntry<?>>) polTyp2Contrib.get(type.typeId()).codec();
    }


    @Override
    public PolicyContributor<? extends PolicyType> getContributor(String typeid) {
        // A null typeid is checked first because ConcurrentHashMap.get throws on a null key.
        return (null == typeid ? null : polTyp2Contrib.get(typeid));
    }


    @Override
    public Set<PolicyType> getContributedTypes() {
        // Returns an immutable snapshot, so later registrations do not appear in it.
        return ImmutableSet.copyOf(polTypes.values());
    }



    @Override
    public PolicyEntry<?> getPolicyEntry(String typeid, String entryid) {
        return polTyp2Contrib.get(typeid).getPolicyEntry(entryid);
    }

    // Allows classes in the package to perform tests
    int catalogSize() {
        return polTyp2Contrib.size();
    }
}
