/*
 * Checks that the example codec writes and reads back all seven common entry fields, and how
 * decoding treats a missing id compared with a missing name. Each test reads a fresh node from
 * json(), so removing a field in one case cannot affect another.
 */
package com.hp.sdn.app.sentinel.policy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.hp.sdn.app.sentinel.policy.example.PolicyCatalogExample.ExampleEntryCodec;

import org.junit.Test;

public class AbstractPolicyEntryCodecTest {

    private final ExampleEntryCodec codec = new ExampleEntryCodec();

    private ObjectNode json() throws Exception {
        return (ObjectNode) new ObjectMapper().readTree("{\"id\":\"e-1\",\"name\":\"lab\","
                + "\"description\":\"Traffic from the lab\",\"state\":\"DISABLED\","
                + "\"createTime\":1797537999437,\"isDefault\":true,\"type\":\"exampletype\"}");
    }

    @Test
    public void decodeCommonReadsBackAllThatEncodeCommonWrote() throws Exception {
        // Decodes and then re-encodes; ObjectNode equality compares every field and value, so a
        // dropped or renamed field fails here.
        assertEquals(json(), codec.encode(codec.decode(json())));
    }

    @Test
    public void idIsOptionalAndNameIsNot() throws Exception {
        ObjectNode noId = json();
        noId.remove("id");
        assertEquals("", codec.decode(noId).entryId());

        ObjectNode noName = json();
        noName.remove("name");
        assertThrows(NullPointerException.class, () -> codec.decode(noName));
    }
}
