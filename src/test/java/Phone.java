import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Drives BMIcalculator as MicroEmulator runs it with no display. MicroEmulator loads the MIDlet
 * through its own class loader, so the MIDlet is reached through its screens only.
 */
class Phone {
	static Form start() throws InterruptedException {
		// The MIDlet starts on another thread, so the screen is waited for.
		Headless.main(new String[] { "BMIcalculator" });
		return screen("BMIcalculator");
	}

	static Displayable current() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrent();
	}

	// startApp and setCurrent show a screen on another thread, so this waits for it.
	static Form screen(String title) throws InterruptedException {
		// 100 tries of 50 ms wait about five seconds before failing.
		for (int i = 0; i < 100; i++) {
			try {
				// Before any screen is set, current() is null, which counts as not shown yet.
				if (title.equals(current().getTitle()))
					return (Form) current();
			} catch (NullPointerException notStartedYet) {
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no screen " + title);
	}

	// Presses a hyperlink as the phone's select key does: Item.select() sends the item's default
	// command to its ItemCommandListener.
	static Form select(Form form, int index, String next) throws Exception {
		// Item.select is not public, so it is reached by reflection.
		Method select = Item.class.getDeclaredMethod("select");
		select.setAccessible(true);
		try {
			select.invoke(form.get(index));
		} catch (InvocationTargetException e) {
			// Rethrows the MIDlet's own exception, such as the NumberFormatException RulesTest
			// expects.
			throw (Exception) e.getCause();
		}
		return screen(next);
	}

	// Presses a form command, found by its label on the current screen, as a soft key does.
	static Form command(String label, String next) throws Exception {
		Displayable shown = current();
		// Displayable.getCommands is not public either.
		Method commands = Displayable.class.getDeclaredMethod("getCommands");
		commands.setAccessible(true);
		for (Object c : (Vector<?>) commands.invoke(shown))
			if (((Command) c).getLabel().equals(label)) {
				MIDletBridge.getMIDletAccess().getDisplayAccess().commandAction((Command) c, shown);
				// A null next returns at once, for commands after which no titled screen follows.
				return next == null ? null : screen(next);
			}
		throw new AssertionError("no command " + label + " on " + shown.getTitle());
	}

	static Form choose(String system) throws Exception {
		// Any name but "Metric" presses the imperial link; the next screen is titled with the
		// name.
		return select(screen("BMIcalculator"), system.equals("Metric") ? 2 : 4, system);
	}

	// Types the values into the form's fields in order and presses Go, the item after them.
	static Form go(Form form, String... values) throws Exception {
		for (int i = 0; i < values.length; i++)
			((TextField) form.get(i)).setString(values[i]);
		return select(form, values.length, "Results");
	}

	static String[] texts(Form form) {
		String[] texts = new String[form.size()];
		for (int i = 0; i < texts.length; i++)
			texts[i] = ((StringItem) form.get(i)).getText();
		return texts;
	}

	static void pauseAndResume() throws Exception {
		MIDletBridge.getMIDletAccess().pauseApp();
		MIDletBridge.getMIDletAccess().startApp();
		screen("BMIcalculator");
	}
}
