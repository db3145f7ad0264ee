/*
 * Runs a policy catalog inside an embedded OSGi host started over the class path and acts as one
 * contributing bundle against it; the tests reuse its type, entry, codec and contributor classes.
 * main boots the registry, fetches the PolicyCatalogService, registers an ExampleContributor and
 * adds two entries to the contributor's own map. It then prints each contributed type and each
 * entry encoded through the catalog, which reaches entries only through the contributor. stop runs
 * in the finally block, so the host is shut down even when a step throws.
 */
package com.hp.sdn.app.sentinel.policy.example;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.hp.sdn.app.sentinel.policy.AbstractPolicyEntry;
import com.hp.sdn.app.sentinel.policy.AbstractPolicyEntryCodec;
import com.hp.sdn.app.sentinel.policy.AbstractPolicyType;
import com.hp.sdn.app.sentinel.policy.PolicyArtifact;
import com.hp.sdn.app.sentinel.policy.PolicyCatalogService;
import com.hp.sdn.app.sentinel.policy.PolicyContributor;
import com.hp.sdn.app.sentinel.policy.PolicyEntry;
import com.hp.sdn.app.sentinel.policy.PolicyEntryBean;
import com.hp.sdn.app.sentinel.policy.PolicyType;
import com.hp.sdn.app.sentinel.policy.PolicyTypeCodec;
import com.hp.util.json.JsonCodec;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.felix.connect.launch.ClasspathScanner;
import org.apache.felix.connect.launch.PojoServiceRegistry;
import org.apache.felix.connect.launch.PojoServiceRegistryFactory;

/**
 * Boots the OSGi host over the class path, takes the PolicyCatalogService that SCR publishes
 * there, and acts as one bundle that contributes a policy type with two entries.
 */
public class PolicyCatalogExample {

    /**
     * The tests expect typeId from the base class to be "exampletype", the lower-cased simple
     * name.
     */
    public static class ExampleType extends AbstractPolicyType {
        @Override
        public String toDisplayString() {
            return "Example policy";
        }
    }

    public static class ExampleEntry extends AbstractPolicyEntry<ExampleType> {
        public ExampleEntry(String name, String description) {
            super(name, description, AdminState.ENABLED, new ExampleType().typeId(), false);
        }

        /**
         * Rebuilds a decoded entry, keeping the id, state and creation time it was given instead
         * of assigning new ones.
         */
        public ExampleEntry(PolicyEntryBean bean) {
            super(bean.getId(), bean.getName(), bean.getDescription(), bean.getState(),
                    bean.getPolicyTypeId(), bean.getIsDefault(), bean.getCreateTime());
        }
    }

    public static class ExampleEntryCodec extends AbstractPolicyEntryCodec<ExampleEntry> {
        @Override
        public ObjectNode encode(ExampleEntry entry) {
            ObjectNode node = mapper.createObjectNode();
            // encodeCommon fills in the shared fields; this type adds none, so the node holds only
            // those seven.
            encodeCommon(entry, node);
            return node;
        }

        @Override
        public ExampleEntry decode(ObjectNode node) {
            return new ExampleEntry(decodeCommon(node));
        }
    }

    /**
     * Keeps its entries in memory, keyed by entry id.
     */
    public static class ExampleContributor implements PolicyContributor<ExampleType> {
        private final ExampleType type = new ExampleType();
        private final ExampleEntryCodec codec = new ExampleEntryCodec();
        private final Map<String, PolicyEntry<ExampleType>> entries = new ConcurrentHashMap<>();

        @Override
        public ExampleType type() {
            return type;
        }

        @Override
        public JsonCodec<ExampleEntry> codec() {
            return codec;
        }

        @Override
        public String addEntry(PolicyEntry<ExampleType> entry) {
            // putIfAbsent returns null only when the id was free, so a duplicate id keeps the
            // stored entry and yields null instead of the id.
            return entries.putIfAbsent(entry.entryId(), entry) == null ? entry.entryId() : null;
        }

        @Override
        public void updateEntry(PolicyEntry<ExampleType> entry) {
            entries.put(entry.entryId(), entry);
        }

        @Override
        public void deleteEntry(PolicyEntry<ExampleType> typedEntry) {
            entries.remove(typedEntry.entryId());
        }

        @Override
        public PolicyEntry<ExampleType> getPolicyEntry(String entryId) {
            return entries.get(entryId);
        }

        @Override
        public Iterable<PolicyEntry<ExampleType>> loadAll() {
            // Returns the map's live values view, so later adds and removes show through it, and
            // iterating it does not throw on concurrent change.
            return entries.values();
        }

        @Override
        public void markEnabled(PolicyEntry<ExampleType> impl) {
            // Changes the entry object itself without touching the map, so it also works on
            // entries not yet added, as main does with lab.
            impl.setState(PolicyEntry.AdminState.ENABLED);
        }

        @Override
        public void markDisabled(PolicyEntry<ExampleType> impl) {
            impl.setState(PolicyEntry.AdminState.DISABLED);
        }

        @Override
        public List<String> usesArtifact(String entryId, PolicyArtifact whichArtifact) {
            return Collections.emptyList();
        }
    }

    /**
     * Starts every bundle on the class path; SCR among them publishes the catalog.
     */
    public static PojoServiceRegistry boot() throws Exception {
        Map<String, Object> config = new HashMap<>();
        config.put(PojoServiceRegistryFactory.BUNDLE_DESCRIPTORS,
                new ClasspathScanner().scanForBundles());
        // Takes the first factory that ServiceLoader finds; with none on the class path, next()
        // throws NoSuchElementException.
        return ServiceLoader.load(PojoServiceRegistryFactory.class).iterator().next()
                .newPojoServiceRegistry(config);
    }

    public static PolicyCatalogService catalog(PojoServiceRegistry registry) {
        return (PolicyCatalogService) registry.getService(
                registry.getServiceReference(PolicyCatalogService.class.getName()));
    }

    /**
     * Stops the system bundle, as the container's shutdown does: SCR deactivates the catalog.
     */
    public static void stop(PojoServiceRegistry registry) throws Exception {
        // Bundle 0 is the system bundle; the host test waits for its STOPPED event because
        // shutdown can finish after this call returns.
        registry.getBundleContext().getBundle(0).stop();
    }

    public static void main(String[] args) throws Exception {
        PojoServiceRegistry registry = boot();
        try {
            PolicyCatalogService catalog = catalog(registry);
            ExampleContributor contributor = new ExampleContributor();
            // The contributor is registered before it has entries; entries added later are still
            // found, because the catalog reads through the contributor.
            catalog.addContributor(contributor);
            ExampleEntry lab = new ExampleEntry("lab", "Traffic from the lab network");
            // Disabled before it is added, so it is stored and printed with state DISABLED.
            contributor.markDisabled(lab);
            List<String> ids = Arrays.asList(
                    contributor.addEntry(new ExampleEntry("office", "Traffic from the office")),
                    contributor.addEntry(lab));

            PolicyTypeCodec typeCodec = new PolicyTypeCodec();
            for (PolicyType type : catalog.getContributedTypes()) {
                System.out.println(typeCodec.encode(type));
            }
            for (String id : ids) {
                // Looks the entry up by type id and entry id, then encodes it with the codec the
                // catalog holds for that type.
                PolicyEntry<?> entry = catalog.getPolicyEntry(contributor.type().typeId(), id);
                System.out.println(catalog.codec(contributor.type()).encode(entry));
            }
        } finally {
            stop(registry);
        }
    }
}
