import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * Exit destroys the MIDlet, so it has a start, and a JVM, of its own.
 */
public class ExitTest {
	@Test
	public void exitDestroysTheMIDlet() throws Exception {
		Phone.start();
		// With null, nothing waits for a titled screen, since a destroyed MIDlet shows none of its
		// own.
		Phone.command("Exit", null);
		// MicroEmulator shows its own launcher once the MIDlet is destroyed.
		assertNotEquals("BMIcalculator", MIDletBridge.getCurrentMIDlet().getClass().getName());
	}
}
