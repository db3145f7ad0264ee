/*
 * Boots the real host and checks that the published catalog is a DefaultPolicyCatalog that reaches
 * a contributor's entries. It then stops the system bundle and checks that deactivation left the
 * catalog with no contributors. A latch lets the test wait until the system bundle has fully
 * stopped before it inspects the catalog.
 */
package com.hp.sdn.app.sentinel.policy.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hp.sdn.app.sentinel.policy.PolicyCatalogService;
import com.hp.sdn.app.sentinel.policy.example.PolicyCatalogExample;
import com.hp.sdn.app.sentinel.policy.example.PolicyCatalogExample.ExampleContributor;
import com.hp.sdn.app.sentinel.policy.example.PolicyCatalogExample.ExampleEntry;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.felix.connect.launch.PojoServiceRegistry;
import org.junit.Test;
import org.osgi.framework.BundleEvent;
import org.osgi.framework.SynchronousBundleListener;

public class PolicyCatalogHostTest {

    @Test
    public void hostPublishesTheCatalogAndShutdownEmptiesIt() throws Exception {
        PojoServiceRegistry registry = PolicyCatalogExample.boot();
        // The system bundle stops its bundles on a thread of its own and reports STOPPED last.
        CountDownLatch stopped = new CountDownLatch(1);
        // A synchronous listener is called while each event is fired, so the countdown follows the
        // STOPPED event of bundle 0 without delay.
        registry.getBundleContext().addBundleListener((SynchronousBundleListener) event -> {
            if (event.getBundle().getBundleId() == 0 && event.getType() == BundleEvent.STOPPED) {
                stopped.countDown();
            }
        });
        PolicyCatalogService service = PolicyCatalogExample.catalog(registry);
        assertTrue(service instanceof DefaultPolicyCatalog);

        ExampleContributor contributor = new ExampleContributor();
        service.addContributor(contributor);
        String id = contributor.addEntry(new ExampleEntry("office", "Traffic from the office"));
        assertEquals(id, service.codec(contributor.type())
                .encode(service.getPolicyEntry(contributor.type().typeId(), id)).get("id").asText());

        PolicyCatalogExample.stop(registry);
        // Waits at most ten seconds; without this wait, the size check could run before the
        // catalog is deactivated.
        assertTrue(stopped.await(10, TimeUnit.SECONDS));
        assertEquals(0, ((DefaultPolicyCatalog) service).catalogSize());
        assertTrue(service.getContributedTypes().isEmpty());
    }
}
