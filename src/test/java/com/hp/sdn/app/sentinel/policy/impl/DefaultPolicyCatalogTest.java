/*
 * Exercises DefaultPolicyCatalog directly, without the OSGi host: how contributors are stored and
 * found, what getContributedTypes returns, and how entry lookup and encoding are routed to the
 * contributor registered for a type. JUnit builds a new instance for each test, so each test
 * starts with a fresh catalog and contributor.
 */
package com.hp.sdn.app.sentinel.policy.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.common.collect.ImmutableSet;
import com.hp.sdn.app.sentinel.policy.PolicyType;
import com.hp.sdn.app.sentinel.policy.PolicyTypeCodec;
import com.hp.sdn.app.sentinel.policy.example.PolicyCatalogExample.ExampleContributor;
import com.hp.sdn.app.sentinel.policy.example.PolicyCatalogExample.ExampleEntry;
import com.hp.sdn.app.sentinel.policy.example.PolicyCatalogExample.ExampleType;

import java.util.Set;

import org.junit.Test;

public class DefaultPolicyCatalogTest {

    /**
     * A subclass only to get a second type id, "othertype", from its class name.
     */
    private static class OtherType extends ExampleType {
    }

    private final DefaultPolicyCatalog catalog = new DefaultPolicyCatalog();
    private final ExampleContributor contributor = new ExampleContributor();

    @Test
    public void contributorsAreFoundByTypeAndTypeIdAndReplacedBySameTypeId() {
        catalog.addContributor(contributor);
        assertSame(contributor, catalog.getContributor(new ExampleType()));
        assertSame(contributor, catalog.getContributor("exampletype"));

        ExampleContributor second = new ExampleContributor();
        // Another contributor with the same type id replaces the first, so the size stays at one.
        catalog.addContributor(second);
        assertSame(second, catalog.getContributor(contributor.type()));
        assertEquals(1, catalog.catalogSize());
        assertNull(catalog.getContributor("othertype"));
        // A null type id finds nothing instead of throwing.
        assertNull(catalog.getContributor((String) null));
    }

    @Test
    public void contributedTypesAreASnapshotAndEncodeAsTypeIdAndDisplay() {
        catalog.addContributor(contributor);
        // Adding the same contributor twice still yields a single type.
        catalog.addContributor(contributor);
        Set<PolicyType> types = catalog.getContributedTypes();
        ExampleType other = new OtherType();
        catalog.addContributor(new ExampleContributor() {
            @Override
            public ExampleType type() {
                return other;
            }
        });
        // The set taken earlier did not gain the later type, so getContributedTypes returns a
        // copy, not a live view.
        assertEquals(ImmutableSet.of(contributor.type()), types);
        assertEquals(ImmutableSet.of(contributor.type(), other), catalog.getContributedTypes());

        PolicyTypeCodec codec = new PolicyTypeCodec();
        ObjectNode node = codec.encode(other);
        // Encoding a type gives just typeid and display, and decoding a type is not supported.
        assertEquals(2, node.size());
        assertEquals("othertype", node.get("typeid").asText());
        assertEquals("Example policy", node.get("display").asText());
        assertThrows(UnsupportedOperationException.class, () -> codec.decode(node));
    }

    @Test
    public void entriesAreReadThroughTheContributorOfTheirType() {
        catalog.addContributor(contributor);
        ExampleEntry entry = new ExampleEntry("office", "Traffic from the office");
        contributor.addEntry(entry);
        assertSame(entry, catalog.getPolicyEntry("exampletype", entry.entryId()));
        // An unknown type id has no contributor, and the lookup throws NullPointerException
        // instead of returning null.
        assertThrows(NullPointerException.class,
                () -> catalog.getPolicyEntry("othertype", entry.entryId()));
    }

    @Test
    public void entriesAreEncodedByTheCodecOfTheirType() {
        catalog.addContributor(contributor);
        ExampleEntry entry = new ExampleEntry("office", "Traffic from the office");
        ObjectNode node = catalog.codec(contributor.type()).encode(entry);
        // The seven fields are id, name, description, state, createTime, isDefault and type.
        assertEquals(7, node.size());
        assertEquals(entry.entryId(), node.get("id").asText());
        assertEquals("office", node.get("name").asText());
        assertEquals("Traffic from the office", node.get("description").asText());
        assertEquals("ENABLED", node.get("state").asText());
        assertEquals(entry.createdAt(), node.get("createTime").asLong());
        // asBoolean(true) falls back to true, so this passes only if isDefault is present and
        // false.
        assertEquals(false, node.get("isDefault").asBoolean(true));
        assertEquals("exampletype", node.get("type").asText());

        // A null state makes encoding fail with NullPointerException.
        entry.setState(null);
        assertThrows(NullPointerException.class,
                () -> catalog.codec(contributor.type()).encode(entry));
    }
}
