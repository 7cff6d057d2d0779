/*
 * Tests the MoreApps screen, which loads a catalogue of apps over HTTP into app_grid. One test
 * serves the catalogue from MoreAppsServer, which the app reaches through the JVM's http.proxyHost
 * and http.proxyPort properties. Another points that proxy at a closed port so the load fails. The
 * last turns fetching off and checks the no and yes buttons. stopServer clears the proxy
 * properties, so later tests in the same JVM don't go through them.
 */
package com.ralnoren.myphone.screen.lock.pstr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;

import com.lovescreenlock.eac.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;

import moreapps.MoreAppsServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MoreAppsTest {
	private HttpServer server;

	@Before
	public void freshStart() {
		// Runs the fetch inline, so the catalogue has loaded by the time setup returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// This static is reset before each test because one test turns it off.
		RandomUtil.fetchMoreApps = true;
	}

	@After
	public void stopServer() {
		if (server != null) {
			server.stop(0);
		}
		// Clears the proxy set by MoreAppsServer.start or by the offline test.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	private MoreApps open() {
		MoreApps screen = Robolectric.buildActivity(MoreApps.class).setup().get();
		// Lets results posted by the load reach the grid before the screen is returned.
		ShadowLooper.idleMainLooper();
		return screen;
	}

	@Test
	public void catalogueShowsOneLogoPerAppAndATapOpensItsLink() throws Exception {
		// The data folder path is relative to the test's working directory.
		server = MoreAppsServer.start(new File("stubs/moreapps/data"));
		MoreApps screen = open();
		GridView grid = screen.findViewById(R.id.app_grid);
		// Three catalogue entries give three grid cells.
		assertEquals(3, grid.getAdapter().getCount());
		shadowOf(grid).populateItems();
		ShadowLooper.idleMainLooper();
		// After the looper idles, the first cell holds its loaded logo, which is 96 pixels wide.
		assertEquals(96, ((ImageView) grid.getChildAt(0)).getDrawable().getIntrinsicWidth());

		// Tapping the second cell opens that app's store link as an ACTION_VIEW intent.
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		Intent open = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.example.moviebox", open.getDataString());
	}

	@Test
	public void withoutTheServerNoCellsShow() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		// Port 9 on loopback has nothing to route through, so the load fails and the grid never
		// gets an adapter.
		System.setProperty("http.proxyPort", "9");
		MoreApps screen = open();
		assertNull(((GridView) screen.findViewById(R.id.app_grid)).getAdapter());
	}

	@Test
	public void noReturnsToThePasscodeAndYesCloses() {
		RandomUtil.fetchMoreApps = false;
		// With fetching off, an empty link list leaves the screen with nothing to show.
		MoreApps.appLinks = new ArrayList<String>();
		MoreApps screen = open();
		// "No" goes back to Splash and closes this screen.
		screen.findViewById(R.id.iv_no).performClick();
		assertEquals(Splash.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());

		MoreApps other = open();
		other.findViewById(R.id.iv_yes).performClick();
		// "Yes" only finishes the screen and starts no activity.
		assertTrue(other.isFinishing());
		assertNull(shadowOf(other).getNextStartedActivity());
	}
}
