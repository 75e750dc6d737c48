package com.cyvato.gk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.AdapterView;

import java.io.IOException;
import java.nio.file.Paths;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import quizserver.QuizServer;

/** Walks the app from the launcher the way its screens hand on to each other. */
final class Flow {
	/**
	 * Runs the quiz server stub on the sample data around each test, reached by the proxy setting;
	 * background tasks run when started and hand their results to the main looper.
	 */
	static ExternalResource server() {
		return new ExternalResource() {
			QuizServer server;

			@Override
			protected void before() throws IOException {
				ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
				server = new QuizServer(Paths.get("stubs/quizserver/sample.txt")).start();
			}

			@Override
			protected void after() {
				server.stop();
			}
		};
	}

	static void offline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	/** Launches SplashScreen as the launcher does, lets its feed load; returns the intent it starts. */
	static Intent splash() {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(splash).getNextStartedActivity();
	}

	/** Clicks view id on screen a, then runs what the click hands to the main thread. */
	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps item p of the AdapterView viewId on the screen opened by intent; returns what it starts. */
	static Intent tap(Class<? extends Activity> screen, Intent intent, int viewId, int p) {
		Activity a = Robolectric.buildActivity(screen, intent).setup().get();
		((AdapterView<?>) a.findViewById(viewId)).performItemClick(null, p, p);
		return shadowOf(a).getNextStartedActivity();
	}

	/** The category list of tile p, from the splash feed. */
	static Intent category(int p) {
		return tap(MainActivity.class, splash(), R.id.gridView1, p);
	}

	/** The question screen on row n of tile p's list. */
	static SingleMenuItemActivity question(int p, int n) {
		Intent row = tap(AndroidListViewWithLoadMoreButtonActivity.class, category(p), R.id.list, n);
		return Robolectric.buildActivity(SingleMenuItemActivity.class, row).setup().get();
	}
}
