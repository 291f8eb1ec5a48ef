/*
 * Serves a fixed JSON list from a local HTTP server and sets the system property ads.api.url to
 * that server. It then runs the splash online and checks that each id lands in the static ADSIdAPI
 * list matching its name.
 */
package com.talvotia.extractfile.filecompress.zip.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.sun.net.httpserver.HttpServer;
import com.talvotia.extractfile.filecompress.zip.ScreenFlow;
import com.talvotia.extractfile.filecompress.zip.features.language.LanguageStartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The splash asks the ad-id server for its list and files each id under the list its name
 * names. Instrumenting the api package gives this test its own sandbox, so ApiService is loaded
 * here, after ads.api.url points at this test's server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.talvotia.extractfile.filecompress.zip.api")
public class AdsIdServerTest {

    /**
     * Two banner_all entries check that repeated names are appended in order. not_a_placement
     * matches no list and must be dropped. There are no open-splash or native-intro entries, so
     * those lists must stay empty.
     */
    private static final String ADS = "["
            + "{\"name\":\"inter_splash\",\"ads_id\":\"id-inter-splash\"},"
            + "{\"name\":\"native_language\",\"ads_id\":\"id-native-lang\"},"
            + "{\"name\":\"banner_all\",\"ads_id\":\"id-banner-1\"},"
            + "{\"name\":\"banner_all\",\"ads_id\":\"id-banner-2\"},"
            + "{\"name\":\"native_permission\",\"ads_id\":\"id-native-per\"},"
            + "{\"name\":\"not_a_placement\",\"ads_id\":\"id-unknown\"}]";

    private HttpServer server;
    private final AtomicInteger requests = new AtomicInteger();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port on loopback, and backlog 0 takes the system
        // default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/ads.json", exchange -> {
            // Counted so the test can check that the splash asks only once.
            requests.incrementAndGet();
            byte[] body = ADS.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The exact body length is sent, and closing the body stream completes the exchange.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The URL uses the port that was actually bound and ends with a slash, so the path
        // /ads.json resolves under it.
        System.setProperty("ads.api.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopServer() {
        // The property and the static lists are reset, so nothing from this run carries into later
        // code in the same sandbox.
        server.stop(0);
        System.clearProperty("ads.api.url");
        for (List<String> list : Arrays.asList(ADSIdAPI.listIDInterSplash, ADSIdAPI.listIDAdsNativeLanguage,
                ADSIdAPI.listIDAdsBanner, ADSIdAPI.listIDAdsNativePer)) {
            list.clear();
        }
    }

    @Test
    public void idsFromTheServerLandInTheListsTheirNamesName() {
        ScreenFlow.device(true);
        ScreenFlow.start(ScreenFlow.launcherIntent());
        // The splash gets up to 10 s of looper time to fetch the list and move on to the language
        // screen.
        Intent next = ScreenFlow.nextStarted(10_000);

        assertNotNull(next);
        assertEquals(LanguageStartActivity.class.getName(), next.getComponent().getClassName());
        // Exactly one request may reach the server.
        assertEquals(1, requests.get());
        assertEquals(Collections.singletonList("id-inter-splash"), ADSIdAPI.listIDInterSplash);
        assertEquals(Collections.singletonList("id-native-lang"), ADSIdAPI.listIDAdsNativeLanguage);
        assertEquals(Arrays.asList("id-banner-1", "id-banner-2"), ADSIdAPI.listIDAdsBanner);
        assertEquals(Collections.singletonList("id-native-per"), ADSIdAPI.listIDAdsNativePer);
        assertTrue(ADSIdAPI.listIDOpenSplash.isEmpty());
        assertTrue(ADSIdAPI.listIDAdsNativeIntro.isEmpty());
    }
}
