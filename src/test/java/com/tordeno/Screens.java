package com.tordeno;

import static org.robolectric.Shadows.shadowOf;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordeno.core.task.ApiClient;
import com.tordeno.core.util.AppPreferences;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.home.HomeTabs;
import com.tordeno.resources.Booking;
import com.tordeno.resources.CityDao;
import com.tordeno.resources.UserDao;

/** Test helper: runs the app as its user would, screen by screen. */
public final class Screens {

	/** Rio de Janeiro, the city whose content the replacement server has. */
	public static final int RIO = 3;

	private Screens() {
	}

	/** Starts the replacement server from stubs/server on this machine, once for the run. */
	public static void startServer() {
		try {
			Class.forName("TordenoServer").getMethod("main", String[].class).invoke(null, (Object) new String[0]);
		} catch (ReflectiveOperationException e) {
			if (!(e.getCause() instanceof java.net.BindException)) {
				throw new AssertionError(e);
			}
		}
	}

	/** Until closed, the app's calls to this path meet no server: they go to a port where nothing listens. */
	public static AutoCloseable unreachable(String path) throws IOException {
		int closed;
		try (ServerSocket socket = new ServerSocket(0)) {
			closed = socket.getLocalPort();
		}
		ProxySelector direct = ProxySelector.getDefault();
		ProxySelector.setDefault(new ProxySelector() {
			@Override
			public List<Proxy> select(URI uri) {
				return Collections.singletonList(uri.getPath().equals(path)
						? new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", closed)) : Proxy.NO_PROXY);
			}

			@Override
			public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
			}
		});
		return () -> ProxySelector.setDefault(direct);
	}

	/** Registers a new user with the server and stores it as the signed-in user, as the e-mail sign-up does. */
	public static Booking signIn(String firstName, String lastName) {
		String email = firstName.toLowerCase() + System.nanoTime() + "@example.com";
		List<NameValuePair> form = new ArrayList<NameValuePair>();
		form.add(new BasicNameValuePair("username", firstName));
		form.add(new BasicNameValuePair("email", email));
		form.add(new BasicNameValuePair("password", "secret"));
		try {
			JSONObject reply = new JSONObject(ApiClient.post("/mobile/register_email/", form)).getJSONObject("User");
			Booking user = new Booking();
			user.setId(reply.getInt("id"));
			user.setEmail(email);
			user.setFirstName(firstName);
			user.setLastName(lastName);
			user = UserDao.saveUser(RuntimeEnvironment.getApplication(), user, true);
			AppPreferences.setActualUserId(user.getId());
			return user;
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Marks Rio as downloaded and chosen, as the city list does after its download. */
	public static void chooseRio() {
		CityDao.getInstance().markAsSynced(RIO);
		AppPreferences.setSyncWithServer(true);
		Applic.getInstance().clearCityCaches();
		Applic.setCityId(RIO);
	}

	/** Opens HomeTabs with the intent the app builds once a city is chosen, and waits for its tabs. */
	public static HomeTabs openHome() {
		Activity from = Robolectric.buildActivity(Activity.class).create().get();
		CoreUtils.openHomeTabs(from);
		HomeTabs home = next();
		waitFor(() -> home.tabAdapter != null);
		return home;
	}

	/** The fragment that the HomeTabs pager shows at the position, or null before the pager has made it. */
	@SuppressWarnings("unchecked")
	public static <T extends Fragment> T page(HomeTabs home, int position) {
		return (T) home.getSupportFragmentManager().findFragmentByTag(
				"android:switcher:" + ResourceIds.act_home_tabs_viewpager + ":" + position);
	}

	/** Runs the main looper, its timers and the background tasks until the app opens another screen. */
	public static Intent nextIntent() {
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		long end = System.currentTimeMillis() + 60000;
		Intent intent;
		while ((intent = app.getNextStartedActivity()) == null) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("no screen was opened");
			}
			idle();
		}
		return intent;
	}

	/** Opens the next screen that the app started, as Android would, and returns it. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next() {
		Intent intent = nextIntent();
		try {
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			return (T) Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Lets posted work, timers and background tasks run for a moment. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		try {
			Thread.sleep(20);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** Lets the app work until the condition holds. */
	public static void waitFor(java.util.function.BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 60000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("the app did not get there");
			}
			idle();
		}
	}

	/** The texts that a screen shows, in order, for printing and checks. */
	public static String texts(View view) {
		StringBuilder out = new StringBuilder();
		collect(view, out);
		return out.toString().trim();
	}

	private static void collect(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(((TextView) view).getText().toString().replace('\n', ' ')).append(" | ");
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}
}
