/*
 * Checks the two ways an entry is built: the short constructor, which should give a fresh UUID
 * string and the current time, and the full constructor, which keeps the id and time it is given.
 * Also checks that setState changes only the state and that a type's id comes from its class name.
 */
package com.hp.sdn.app.sentinel.policy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.hp.sdn.app.sentinel.policy.PolicyEntry.AdminState;
import com.hp.sdn.app.sentinel.policy.example.PolicyCatalogExample.ExampleEntry;
import com.hp.sdn.app.sentinel.policy.example.PolicyCatalogExample.ExampleEntryCodec;
import com.hp.sdn.app.sentinel.policy.example.PolicyCatalogExample.ExampleType;

import java.util.UUID;

import org.junit.Test;

public class AbstractPolicyEntryTest {

    @Test
    public void newEntriesGetDistinctUuidsAndTheirCreationTime() {
        long before = System.currentTimeMillis();
        ExampleEntry first = new ExampleEntry("office", "Traffic from the office");
        ExampleEntry second = new ExampleEntry("office", "Traffic from the office");
        long after = System.currentTimeMillis();

        // Parsing with UUID.fromString and printing again gives the same text only if the id is a
        // canonical lower-case UUID string.
        assertEquals(first.entryId(), UUID.fromString(first.entryId()).toString());
        assertNotEquals(first.entryId(), second.entryId());
        assertTrue(before <= first.createdAt() && first.createdAt() <= after);
    }

    @Test
    public void rebuiltEntriesKeepTheirIdAndTime() {
        // An anonymous subclass built with the full constructor; the last argument, 1234L, is the
        // creation time.
        PolicyEntry<ExampleType> entry = new AbstractPolicyEntry<ExampleType>("e-1", "lab",
                "Traffic from the lab", AdminState.ENABLED, "exampletype", true, 1234L) {
        };
        assertEquals("e-1", entry.entryId());
        assertEquals(1234L, entry.createdAt());
    }

    @Test
    public void setStateChangesTheStateAlone() {
        ExampleEntryCodec codec = new ExampleEntryCodec();
        ExampleEntry entry = new ExampleEntry("office", "Traffic from the office");
        ObjectNode before = codec.encode(entry);
        entry.setState(AdminState.DISABLED);
        // put changes before and returns it, so the expected node is the earlier encoding with
        // only state replaced.
        assertEquals(before.put("state", "DISABLED"), codec.encode(entry));
    }

    @Test
    public void typeIdIsTheLowerCasedSimpleClassName() {
        assertEquals("exampletype", new ExampleType().typeId());
    }
}
