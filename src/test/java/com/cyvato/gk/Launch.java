package com.cyvato.gk;

import android.content.Intent;
import android.widget.GridView;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric, its host here: the quiz server stub on the sample data, then
 * SplashScreen as the launcher would, and prints what the home screen shows.
 * Run: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Rule
	public final ExternalResource server = Flow.server();

	@Test
	public void start() {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.cyvato.gk");
		System.out.println("Launcher activity: " + launcher.getComponent().getClassName());
		Intent main = Flow.splash();
		MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
		System.out.println("Opened " + main.getComponent().getShortClassName() + ", home grid:");
		GridView grid = (GridView) home.findViewById(R.id.gridView1);
		for (int p = 0; p < grid.getAdapter().getCount(); p++) {
			String label = ((Item) grid.getAdapter().getItem(p)).title.replace("\n", "");
			ArrayList<?> records = (ArrayList<?>) main.getSerializableExtra(p == 0 ? "menu" : "menu" + p);
			System.out.printf("  tile %2d  %-22s %s%n", p, label,
					p == 20 ? "(opens the favourites)" : records.size() + " records");
		}
	}
}
