import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import com.prisanor.FeiNuoAgent.AppTestRunner;
import com.prisanor.FeiNuoAgent.JobTest;

import feinuo.server.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: plays the host's part (Robolectric stands in for the phone) and no more.
 * Starts the backend stand-in on 127.0.0.1, boots the Application the manifest names, launches the
 * manifest's MAIN/LAUNCHER activity, then performs the steps given as arguments, following each
 * activity that is started, and prints the visible screen after each step.
 *
 * Steps: tap:ID  hold:ID (long press)  type:ID=TEXT  sms:ID (type the verification code the server last "sent")
 * (ID@N: the N-th view with that id) item:ID=N (tap the N-th row of a list; ID "dialog": the list in the showing dialog)  back  wait[:MS]  shot:FILE.png
 * What happens on other phones: otherphone:TEL (that user logs in on a second phone)  customer:UID=TEXT (customer UID's app sends the signed-in agent a chat message)
 * push:JSON (the push service hands the app that transparent message)  notification:TEXT (tap the shown notification whose title or text is TEXT)
 */
public class StartApp {
    public static void main(String[] args) {
        // The test below runs in Robolectric's own class loader, so the steps travel as a property.
        System.setProperty("startapp.steps", String.join("\n", args));
        // bindService starts the manifest's service and hands back its onBind, and unbinding ends it, as on a phone
        System.setProperty("robolectric.bindRealServices", "true");
        // The runner reads startapp.steps back from the system properties, inside its own class
        // loader.
        Result result = JUnitCore.runClasses(Run.class);
        for (Failure f : result.getFailures()) {
            System.out.println(f.getTrace());
        }
        // The exit status is 0 only when Run passed; each failure's trace is printed first.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(AppTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi") // a phone's screen, as the app's xxhdpi art expects
    public static class Run {
        /**
         * The head of the deque is the screen on show; push, peek and pop all work on the head.
         */
        private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
        /** Screens covered by another one: paused and stopped, as the system leaves them. */
        private final java.util.Set<ActivityController<? extends Activity>> stopped = new java.util.HashSet<>();
        /** The request code each screen was started with (-1: startActivity, no result asked for). */
        private final java.util.Map<ActivityController<? extends Activity>, Integer> requestCodes = new java.util.HashMap<>();
        /** The Intent each screen's caller built (the screen itself gets a parcelled copy): the host matches results by it. */
        private final java.util.Map<ActivityController<? extends Activity>, Intent> sentIntents = new java.util.HashMap<>();
        /** Services the app started, running until they stop themselves. */
        private final List<org.robolectric.android.controller.ServiceController<? extends android.app.Service>> services = new java.util.ArrayList<>();
        /** Notifications already printed. */
        private final java.util.Set<android.app.Notification> notified = new java.util.HashSet<>();
        private BackendServer server;
        /**
         * The code from the latest "SMS to" server line. It is "" until one is seen, so sms:
         * before any send types an empty field.
         */
        private String lastSms = "";
        /**
         * The toast count already seen; print reports a toast only when the count has grown.
         */
        private int toasts;

        @Test
        public void run() throws Exception {
            // Started before the launcher activity, whose requests go to it.
            server = BackendServer.startForApp();
            String joined = System.getProperty("startapp.steps", "");
            // With no arguments the property is "", and split would give one empty step; the check
            // gives none.
            String[] steps = joined.isEmpty() ? new String[0] : joined.split("\n");
            Application app = RuntimeEnvironment.getApplication();
            // The person at the phone allows what the app asks for.
            shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                    android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
            System.out.println("== booted " + app.getClass().getName() + ", steps: " + String.join(" ", steps));
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
            // The first launcher match is used; a manifest with none throws here.
            String name = launchers.get(0).activityInfo.name;
            Class<? extends Activity> cls;
            try {
                // When the class can't be loaded, the run ends after the message and still counts
                // as passed.
                cls = Class.forName(name).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                System.out.println("== the launcher activity " + name + " isn't built yet");
                return;
            }
            stack.push(show(Robolectric.buildActivity(cls, main)));
            settle(300);
            print("start");
            // Each step gets at least 300 ms of settling before the screen is printed, so an
            // answer the step asked for can land first.
            for (String step : steps) {
                perform(step);
                settle(300);
                print(step);
            }
        }

        /**
         * Pops finished screens until an unfinished one is on top, running the lifecycle the
         * system would. Returns null when no screen is left.
         */
        private Activity top() {
            while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
                ActivityController<? extends Activity> popped = stack.pop();
                // A screen still showing is paused and stopped first; one already stopped goes
                // straight to destroy, so no lifecycle step runs twice.
                Activity done = (stopped.remove(popped) ? popped : popped.pause().stop()).destroy().get();
                if (!stack.isEmpty()) {
                    // a covered screen comes back through onRestart (and onStart), then gets its result, then onResume
                    if (stopped.remove(stack.peek())) stack.peek().restart();
                    else stack.peek().start();
                    // Only a caller that asked for a result gets one: a request code of -1 means
                    // startActivity.
                    Integer requestCode = requestCodes.remove(popped);
                    if (requestCode != null && requestCode >= 0) deliverResult(stack.peek().get(), done, sentIntents.get(popped));
                    sentIntents.remove(popped);
                    stack.peek().resume();
                }
            }
            // screens finished while covered are destroyed too, as the system does soon after
            for (java.util.Iterator<ActivityController<? extends Activity>> it = stack.iterator(); it.hasNext(); ) {
                ActivityController<? extends Activity> c = it.next();
                // The top screen is skipped, because the loop above already left it unfinished.
                if (c == stack.peek() || !c.get().isFinishing()) continue;
                it.remove();
                (stopped.remove(c) ? c : c.pause().stop()).destroy();
            }
            return stack.isEmpty() ? null : stack.peek().get();
        }

        /** Hands a finished activity's result to the activity below it, when that one started it for a result. */
        private void deliverResult(Activity caller, Activity done, Intent sent) {
            try {
                Intent result = shadowOf(done).getResultIntent();
                // The result is matched by the caller's own Intent object, not by the copy the
                // finished screen received.
                shadowOf(caller).receiveResult(sent, shadowOf(done).getResultCode(), result == null ? null : parcelled(result));
                System.out.println("== result " + shadowOf(done).getResultCode() + " to " + caller.getClass().getSimpleName());
            } catch (RuntimeException notForResult) {
                // started with startActivity: no result
            }
        }

        /** The decor views of the showing popup windows, topmost first. */
        private List<View> popups() {
            List<View> out = new java.util.ArrayList<>();
            try {
                // Inserting at 0 reverses the window order, so the last added popup, the topmost,
                // comes first. Any failure to list the windows gives an empty list.
                for (View v : JobTest.windows()) if (v.getClass().getName().contains("PopupWindow")) out.add(0, v);
            } catch (Exception ignored) {
            }
            return out;
        }

        /** A finger's tap in the middle of a view: whatever takes clicks under that point gets it. */
        private void touch(View v) {
            long t = android.os.SystemClock.uptimeMillis();
            // DOWN and UP at the same point 50 ms apart, well short of a long press, so it counts
            // as a tap. The coordinates are the view's own, so the child at its center gets the
            // tap.
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f, 0));
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        }

        /** Row n of a RecyclerView, scrolled to as a finger would. */
        private View row(android.support.v7.widget.RecyclerView r, int n) {
            // The holder exists only after layout, so the looper is idled first. n must be a valid
            // adapter position.
            r.scrollToPosition(n);
            shadowOf(Looper.getMainLooper()).idle();
            return r.findViewHolderForAdapterPosition(n).itemView;
        }

        private void perform(String step) throws Exception {
            // The verb is the text before the first ':', and the rest is the argument, colons
            // included, so push:{"a":1} keeps its JSON.
            String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
            String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
            switch (verb) {
                case "tap": {
                    // A touch on a view that takes no clicks goes to the nearest ancestor that does (a tab's custom view).
                    View v = find(arg);
                    while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
                    v.performClick();
                    break;
                }
                case "hold": {
                    if (!arg.contains("=")) {
                        find(arg).performLongClick();
                        break;
                    }
                    // hold:LIST=N long-presses row N of a RecyclerView
                    android.support.v7.widget.RecyclerView r = (android.support.v7.widget.RecyclerView) find(arg.substring(0, arg.indexOf('=')));
                    // Row n is scrolled into view before it is long-pressed.
                    row(r, Integer.parseInt(arg.substring(arg.indexOf('=') + 1))).performLongClick();
                    break;
                }
                case "type": {
                    // a person taps into the field (it takes the focus), then types
                    TextView field = (TextView) find(arg.substring(0, arg.indexOf('=')));
                    field.requestFocus();
                    field.setText(arg.substring(arg.indexOf('=') + 1));
                    break;
                }
                case "item": {
                    String listId = arg.substring(0, arg.indexOf('='));
                    View list = listId.equals("dialog") ? firstList(ShadowDialog.getLatestDialog().getWindow().getDecorView()) : find(listId);
                    int n = Integer.parseInt(arg.substring(arg.indexOf('=') + 1));
                    if (list instanceof android.support.v7.widget.RecyclerView) {
                        View item = row((android.support.v7.widget.RecyclerView) list, n);
                        if (item.isClickable()) item.performClick();
                        else touch(item); // the row's click is on a view inside it
                    } else if (list instanceof AdapterView) {
                        AdapterView<?> a = (AdapterView<?>) list;
                        // getChildAt counts visible children, so it matches adapter position n
                        // only while the first row is on screen.
                        a.performItemClick(a.getChildAt(n), n, a.getItemIdAtPosition(n));
                    } else {
                        ViewGroup g = (ViewGroup) list;
                        // These strips hold their tabs in their first child, so N picks the N-th
                        // tab. CommonTabLayout is matched by its simple name.
                        if (g instanceof android.support.design.widget.TabLayout || g.getClass().getSimpleName().equals("CommonTabLayout")) g = (ViewGroup) g.getChildAt(0); // a tab strip's tabs
                        if (g.getChildAt(0) instanceof android.support.v4.view.ViewPager) g = (ViewGroup) g.getChildAt(0); // a banner's slides
                        g.getChildAt(n).performClick();
                    }
                    break;
                }
                // Reads lastSms, which print fills after each step, so the code must have been
                // sent in an earlier step.
                case "sms": ((TextView) find(arg)).setText(lastSms); break;
                case "back": {
                    // back closes what shows over the screen first: the topmost popup, else a dialog, else the screen
                    List<View> shown = popups();
                    Dialog d = ShadowDialog.getLatestDialog();
                    if (!shown.isEmpty()) {
                        // The topmost popup gets DOWN then UP, as a key press delivers them.
                        shown.get(0).dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
                        shown.get(0).dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
                    } else if (d != null && d.isShowing()) d.onBackPressed();
                    else top().onBackPressed();
                    break;
                }
                case "otherphone": {
                    // the same user logs in on a second phone, as its app does: a code is sent there, and typed
                    JobTest.post(server, "/login/sendcode", "tel=" + arg);
                    org.json.JSONArray codes = new org.json.JSONArray(server.store.json("sms_codes"));
                    String code = "";
                    // When several codes were sent to the number, the last one stored wins.
                    for (int i = 0; i < codes.length(); i++) if (codes.getJSONObject(i).optString("tel").equals(arg)) code = codes.getJSONObject(i).getString("code");
                    System.out.println("== another phone logs in as " + arg + ": " + JobTest.post(server, "/login/login", "tel=" + arg + "&yzm=" + code));
                    break;
                }
                case "customer": {
                    // the customer's app saves a chat message for the agent signed in here
                    int agent = telvofen.dcloud.io.basis.utils.SpUtil.getInstance(RuntimeEnvironment.getApplication()).getInt("userId", 0);
                    String customer = arg.substring(0, arg.indexOf('='));
                    // The UID must parse as an int; the text after the first '=' is the message.
                    System.out.println("== customer " + customer + " sends: " + JobTest.customerSends(server, Integer.parseInt(customer), agent, arg.substring(arg.indexOf('=') + 1)));
                    break;
                }
                // arg.getBytes uses the default charset.
                case "push": com.igexin.sdk.PushManager.getInstance().transmit(RuntimeEnvironment.getApplication(), arg.getBytes()); break;
                case "notification": {
                    // a finger on the shown notification: its content intent is sent, and an auto-cancel one goes away
                    android.service.notification.StatusBarNotification shown = JobTest.shownNotification(arg);
                    if (shown == null) throw new IllegalArgumentException("no notification " + arg);
                    android.app.NotificationManager nm = (android.app.NotificationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
                    // Cancelled before the intent is sent, as the system removes an auto-cancel
                    // notification on the tap.
                    if ((shown.getNotification().flags & android.app.Notification.FLAG_AUTO_CANCEL) != 0) nm.cancel(shown.getTag(), shown.getId());
                    shown.getNotification().contentIntent.send();
                    break;
                }
                // The default wait is 2000 ms.
                case "wait": settle(arg.isEmpty() ? 2000 : Long.parseLong(arg)); break;
                case "shot": shot(arg); break;
                default: throw new IllegalArgumentException("unknown step " + step);
            }
        }

        /** Lets the network answer arrive: sleeps in short slices and idles the main looper between them. */
        private void settle(long ms) throws InterruptedException {
            // The loop body runs at least once, even for 0 ms. The final idle runs work that falls
            // due exactly at the end.
            long end = System.currentTimeMillis() + ms;
            do {
                // The app's clock moves with real time, so its delayed work (the splash's 2 s) runs.
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
                // Following every slice brings up screens and services started while waiting.
                follow();
                // Real sleep gives the network threads time to answer.
                Thread.sleep(50);
            } while (System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            follow();
        }

        /**
         * Sets an activity up as setup() does, holding back what the looper would run from another thread (a network answer)
         * until its window's first frame is drawn, as on a phone, where the first frame comes before a network's answer.
         */
        private static <T extends Activity> ActivityController<T> show(ActivityController<T> c) {
            android.os.MessageQueue queue = Looper.getMainLooper().getQueue();
            // Messages queued during setup wait behind the barrier. The drawing pipeline's
            // asynchronous messages still pass, so the first frame comes first. finally lifts the
            // barrier even when setup throws.
            int barrier = queue.postSyncBarrier();
            try {
                return c.setup();
            } finally {
                queue.removeSyncBarrier(barrier);
            }
        }

        /** Starts each service and activity that the app started, and tells ActivityManager which one is on top, as a phone's task list does. */
        private void follow() {
            Intent started;
            while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                try {
                    // Each service is created and sent startCommand with flags 0 and startId 1,
                    // using a parcelled copy of its Intent.
                    services.add(Robolectric.buildService(Class.forName(started.getComponent().getClassName()).asSubclass(android.app.Service.class), parcelled(started)).create().startCommand(0, 1));
                } catch (ClassNotFoundException e) {
                    System.out.println("== " + started.getComponent().getClassName() + " isn't built yet");
                }
            }
            // a service that stopped itself is destroyed, as the system does
            for (java.util.Iterator<org.robolectric.android.controller.ServiceController<? extends android.app.Service>> it = services.iterator(); it.hasNext(); ) {
                org.robolectric.android.controller.ServiceController<? extends android.app.Service> s = it.next();
                if (!shadowOf(s.get()).isStoppedBySelf()) continue;
                s.destroy();
                it.remove();
            }
            // top() also tears down finished screens before the task list is set.
            Activity shown = top();
            if (shown != null) {
                android.app.ActivityManager.RunningTaskInfo task = new android.app.ActivityManager.RunningTaskInfo();
                task.topActivity = shown.getComponentName();
                shadowOf((android.app.ActivityManager) shown.getSystemService(android.content.Context.ACTIVITY_SERVICE)).setTasks(java.util.Collections.singletonList(task));
            }
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                // the host logs each start twice, the second time with its request code: take that one too
                org.robolectric.shadows.ShadowActivity.IntentForResult forResult = stack.isEmpty() ? null : shadowOf(stack.peek().get()).getNextStartedActivityForResult();
                if (next.getComponent() == null) {
                    // another app's screen, such as the dialer for ACTION_DIAL: shown, not followed
                    System.out.println("== sent to another app: " + next.getAction() + " " + next.getData());
                    continue;
                }
                try {
                    Class<? extends Activity> c = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    // With CLEAR_TOP, an instance already in the stack takes the intent when
                    // SINGLE_TOP is also set; otherwise a new screen is built.
                    if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && clearTo(c, parcelled(next))) continue;
                    // the screen it covers is paused, and stopped once the new one shows
                    ActivityController<? extends Activity> covered = stack.isEmpty() || stopped.contains(stack.peek()) ? null : stack.peek();
                    if (covered != null) covered.pause();
                    stack.push(show(Robolectric.buildActivity(c, parcelled(next))));
                    // -1 when the screen was started without asking for a result.
                    requestCodes.put(stack.peek(), forResult == null ? -1 : forResult.requestCode);
                    sentIntents.put(stack.peek(), next);
                    if (covered != null) {
                        // Stopped only after the new screen is set up: the covered screen's
                        // onPause, then the new one's onCreate to onResume, then its onStop.
                        covered.stop();
                        stopped.add(covered);
                    }
                    System.out.println("== started " + c.getSimpleName());
                } catch (ClassNotFoundException e) {
                    System.out.println("== " + next.getComponent().getClassName() + " isn't built yet");
                }
                // Idling lets each new screen's queued work run before the next start is read.
                shadowOf(Looper.getMainLooper()).idle();
            }
        }

        /** FLAG_ACTIVITY_CLEAR_TOP: the screens above the newest one of that class close; with SINGLE_TOP it gets the intent, else it is made anew. */
        private boolean clearTo(Class<? extends Activity> c, Intent intent) {
            ActivityController<? extends Activity> existing = null;
            // Iteration runs from the top, so the newest instance is found.
            for (ActivityController<? extends Activity> e : stack) {
                if (e.get().getClass() == c && !e.get().isFinishing()) {
                    existing = e;
                    break;
                }
            }
            if (existing == null) return false;
            boolean wasTop = stack.peek() == existing;
            while (stack.peek() != existing) close(stack.pop());
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) == 0) {
                // Without SINGLE_TOP the old instance closes too, and false makes follow build a
                // fresh one.
                close(stack.pop());
                return false;
            }
            // Only a covered instance is restarted before onNewIntent and resumed after it.
            if (stopped.remove(existing)) existing.restart();
            existing.newIntent(intent);
            if (!wasTop) existing.resume();
            System.out.println("== back to " + c.getSimpleName());
            return true;
        }

        /** What the system hands a started screen: a copy of the Intent through a Parcel, not the caller's object. */
        private static Intent parcelled(Intent intent) {
            // The receiver gets a new Intent read back from the Parcel, so changes it makes never
            // reach the caller's object.
            android.os.Parcel p = android.os.Parcel.obtain();
            try {
                intent.writeToParcel(p, 0);
                p.setDataPosition(0);
                return Intent.CREATOR.createFromParcel(p);
            } finally {
                p.recycle();
            }
        }

        private static int windowSpec(int size, int screen) {
            // A fixed size is exact, MATCH_PARENT fills the screen and WRAP_CONTENT gets at most
            // the screen. Example: WRAP_CONTENT width on a 1080 px screen gives AT_MOST 1080.
            if (size >= 0) return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
            return View.MeasureSpec.makeMeasureSpec(screen, size == android.view.WindowManager.LayoutParams.MATCH_PARENT ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST);
        }

        private static Activity owner(android.content.Context c) {
            while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) c = ((android.content.ContextWrapper) c).getBaseContext();
            return c instanceof Activity ? (Activity) c : null;
        }

        private void close(ActivityController<? extends Activity> c) {
            // The bookkeeping is dropped with the screen, so no result reaches anyone.
            requestCodes.remove(c);
            sentIntents.remove(c);
            (stopped.remove(c) ? c : c.pause().stop()).destroy();
        }

        /** The first list in a view tree (a picker's list in a dialog has no id; a RecyclerView counts too). */
        private View firstList(View v) {
            // Depth first, in child order, so the first list in drawing order wins.
            if (v instanceof AdapterView || v instanceof android.support.v7.widget.RecyclerView) return v;
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    View found = firstList(((ViewGroup) v).getChildAt(i));
                    if (found != null) return found;
                }
            }
            return null;
        }

        /** ID, or ID@N: the N-th visible view with that id (counting from 0), such as a button in the N-th row. */
        private View find(String idName) {
            Activity a = top();
            // N counts from 0 over the views collected in order: popups first, then a showing
            // dialog, then the screen, so @0 prefers what is on top.
            int n = idName.contains("@") ? Integer.parseInt(idName.substring(idName.indexOf('@') + 1)) : 0;
            if (idName.contains("@")) idName = idName.substring(0, idName.indexOf('@'));
            // An unknown name resolves to 0, and no view is found for it.
            int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
            List<View> found = new java.util.ArrayList<>();
            Dialog d = ShadowDialog.getLatestDialog();
            for (View p : popups()) collect(p, id, found);
            if (d != null && d.isShowing()) collect(d.getWindow().getDecorView(), id, found);
            collect(a.getWindow().getDecorView(), id, found);
            if (found.size() <= n) throw new IllegalArgumentException("no view " + idName + "@" + n + " on " + a.getClass().getSimpleName());
            return found.get(n);
        }

        private void collect(View v, int id, List<View> found) {
            // GONE and INVISIBLE views are skipped along with their whole subtrees.
            if (v.getVisibility() != View.VISIBLE) return;
            if (v.getId() == id) found.add(v);
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, found);
            }
        }

        private void print(String step) {
            Activity a = top();
            System.out.println("== after " + step + ": " + (a == null ? "no activity" : a.getClass().getSimpleName()));
            if (a != null) dump(a.getWindow().getDecorView(), "  ");
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d.isShowing()) {
                System.out.println("  [dialog]");
                dump(d.getWindow().getDecorView(), "    ");
            }
            for (View p : popups()) {
                System.out.println("  [popup]");
                dump(p, "    ");
            }
            // Only the latest toast's text is shown, even when several appeared since the last
            // print.
            if (ShadowToast.shownToastCount() > toasts) System.out.println("  [toast] " + ShadowToast.getTextOfLatestToast());
            toasts = ShadowToast.shownToastCount();
            android.app.NotificationManager nm = (android.app.NotificationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
            for (android.app.Notification n : shadowOf(nm).getAllNotifications()) {
                // The set keeps each Notification object, so one is printed once; a repost as a
                // new object prints again.
                if (notified.add(n)) System.out.println("  [notification] " + text(n, android.app.Notification.EXTRA_TITLE) + " | " + text(n, android.app.Notification.EXTRA_TEXT));
            }
            for (String line : server.drainLog()) {
                System.out.println("  [server] " + line);
                // The code is the last space-separated word of the line.
                if (line.startsWith("SMS to ")) lastSms = line.substring(line.lastIndexOf(' ') + 1);
            }
        }

        /** A notification's title or text (EXTRA_TITLE, EXTRA_TEXT), "" when it has none. */
        private static String text(android.app.Notification n, String extra) {
            CharSequence t = n.extras.getCharSequence(extra);
            return t == null ? "" : t.toString();
        }

        private void dump(View v, String indent) {
            if (v.getVisibility() != View.VISIBLE) return;
            StringBuilder s = new StringBuilder();
            // Generated ids are positive but have no resource name; the lookup throws for them,
            // and the catch ignores that.
            if (v.getId() != View.NO_ID && v.getId() > 0) {
                try {
                    s.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
                } catch (Exception ignored) {
                }
            }
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) s.append(" \"").append(((TextView) v).getText()).append('"');
            else if (v instanceof EditText && ((EditText) v).getHint() != null) s.append(" hint \"").append(((EditText) v).getHint()).append('"');
            if (v instanceof Checkable) s.append(((Checkable) v).isChecked() ? " [on]" : " [off]");
            if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) s.append(" items=").append(((AdapterView<?>) v).getAdapter().getCount());
            if (v instanceof android.support.v7.widget.RecyclerView && ((android.support.v7.widget.RecyclerView) v).getAdapter() != null)
                s.append(" items=").append(((android.support.v7.widget.RecyclerView) v).getAdapter().getItemCount());
            // A ViewGroup line is printed only when it has something to show, and only then are
            // its children indented one step deeper.
            if (s.length() > 0 || !(v instanceof ViewGroup)) System.out.println(indent + v.getClass().getSimpleName() + s);
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + (s.length() > 0 ? "  " : ""));
            }
        }

        /** The screen as a person sees it: the activity, then its dialogs and popups, each where its window's gravity puts it, dimming what is under it where it asks. */
        private void shot(String file) throws Exception {
            Activity a = top();
            View decor = a.getWindow().getDecorView();
            android.util.DisplayMetrics m = a.getResources().getDisplayMetrics();
            // 1080 x 1920 with this config: 360 x 640 dp at density 3.
            Bitmap bitmap = Bitmap.createBitmap(m.widthPixels, m.heightPixels, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            android.graphics.Rect screen = new android.graphics.Rect(0, 0, m.widthPixels, m.heightPixels), frame = new android.graphics.Rect();
            // the window manager's z-order: the activity, then its dialogs in the order they were added, then popups (sub-windows) over them
            List<View> windows = new java.util.ArrayList<>(JobTest.windows());
            // Types below 1000 are application windows, such as dialogs; sub-windows such as
            // popups are numbered from 1000. The sort is stable, so windows keep their add order
            // within each group.
            windows.sort(java.util.Comparator.comparingInt(w -> w == decor ? 0 : ((android.view.WindowManager.LayoutParams) w.getLayoutParams()).type < 1000 ? 1 : 2));
            for (View w : windows) {
                // Windows that belong to other activities are skipped.
                if (w.getVisibility() != View.VISIBLE || (w != decor && owner(w.getContext()) != a)) continue;
                android.view.WindowManager.LayoutParams lp = (android.view.WindowManager.LayoutParams) w.getLayoutParams();
                if (w != decor) {
                    // the host lays every window out screen-sized; a phone sizes a dialog or popup by its own width and height
                    w.measure(windowSpec(lp.width, m.widthPixels), windowSpec(lp.height, m.heightPixels));
                    w.layout(0, 0, w.getMeasuredWidth(), w.getMeasuredHeight());
                }
                // The dim is drawn over everything painted so far, before the window itself;
                // dimAmount 0.6 gives alpha 153.
                if ((lp.flags & android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) canvas.drawColor(android.graphics.Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
                // The window is placed in the screen rect by its gravity plus lp.x and lp.y, left
                // to right. Example: a 900 px wide centered dialog on a 1080 px screen starts at x
                // 90.
                android.view.Gravity.apply(android.view.Gravity.getAbsoluteGravity(lp.gravity, View.LAYOUT_DIRECTION_LTR), w.getWidth(), w.getHeight(), screen, lp.x, lp.y, frame);
                canvas.save();
                canvas.translate(frame.left, frame.top);
                w.draw(canvas);
                canvas.restore();
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== saved " + file);
        }
    }
}
