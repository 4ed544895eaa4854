/*
 * Checks the rules the jobs depend on: which category each shown BMI falls in, singular units at
 * exactly one, what an empty metric field does, and that forms are built afresh after a pause and
 * a resume. Like JobsTest, all tests share one start, so each returns to the main form with Back.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import javax.microedition.lcdui.Form;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules the jobs rest on, on one start of the MIDlet; each test begins and ends on the main
 * form.
 */
public class RulesTest {
	@BeforeClass
	public static void start() throws Exception {
		Phone.start();
	}

	// At 160 cm these weights give a BMI shown as 18.4, 18.5, 24.9, 25.0, 29.9 and 30.0.
	@Test
	public void theCategoryFollowsTheShownBmiInResultsAndMoreInfo() throws Exception {
		// Each row holds a weight, the expected Results category line and the expected More info
		// line. For example, 47.2 / 2.56 = 18.44 shows as 18.4 and is underweight, while 47.3 /
		// 2.56 = 18.48 shows as 18.5 and is healthy. Both overweight More info lines end in a
		// space, which the assertion compares too.
		String[][] cases = {
				{ "47.2", "A BMI of less than 18.5 indicates that you are underweight for your height!",
						"A BMI of 18.4 indicates that you are underweight for your height!" },
				{ "47.3", JobsTest.HEALTHY, "A BMI of 18.5 indicates you are a healthy weight for your height." },
				{ "63.8", JobsTest.HEALTHY, "A BMI of 24.9 indicates you are a healthy weight for your height." },
				{ "64", "A BMI of between 25 and 29.9 indicates you are overweight for your height.",
						"A BMI of 25.0 indicates you are overweight for your height. " },
				{ "76.6", "A BMI of between 25 and 29.9 indicates you are overweight for your height.",
						"A BMI of 29.9 indicates you are overweight for your height. " },
				{ "76.8", "A BMI above 30 indicates that you are Obese.",
						"A BMI of 30.0 indicates that you are Obese." } };
		for (String[] c : cases) {
			// The weight is the failure message; index 1 of Results is the category line.
			assertEquals(c[0], c[1], Phone.texts(Phone.go(Phone.choose("Metric"), "160", c[0]))[1]);
			assertEquals(c[0], c[2], Phone.texts(Phone.command("More info", "More info"))[0]);
			Phone.command("Back", "BMIcalculator");
		}
	}

	@Test
	public void exactlyOneTakesTheSingularUnit() throws Exception {
		String metric = Phone.texts(Phone.go(Phone.choose("Metric"), "1", "1"))[0];
		// A value of exactly 1.0 gives the singular forms cm and kilo.
		assertTrue(metric, metric.startsWith("You are 1.0 cm tall, and weigh 1.0 kilo. "));
		Phone.command("Back", "BMIcalculator");
		// Zero stone keeps "stone" while one pound becomes "pound".
		String imperial = Phone.texts(Phone.go(Phone.choose("Imperial"), "1", "1", "0", "1"))[0];
		assertTrue(imperial, imperial.startsWith("You are 1.0 foot 1.0 inch tall, and weigh 0.0 stone 1.0 pound. "));
		Phone.command("Back", "BMIcalculator");
	}

	@Test
	public void goWithAnEmptyFieldThrowsAndTheFormStays() throws Exception {
		Form metric = Phone.choose("Metric");
		try {
			// The NumberFormatException comes out of Phone.select, which unwraps it from the
			// reflective call.
			Phone.go(metric, "175", "");
			fail("Go with an empty weight");
		} catch (NumberFormatException expected) {
		}
		// A failed Go leaves the metric form shown and never reaches Results.
		assertSame(metric, Phone.current());
		Phone.pauseAndResume();
		assertEquals(5, Phone.screen("BMIcalculator").size());
		// A valid Go after the failure still succeeds.
		Phone.go(Phone.choose("Metric"), "175", "70");
		Phone.command("Back", "BMIcalculator");
	}

	// After a pause and a resume the main form shows without Back, so each form is built afresh.
	@Test
	public void formsAreBuiltAfreshAfterAResume() throws Exception {
		Phone.go(Phone.choose("Metric"), "175", "70");
		Phone.command("More info", "More info");
		Phone.pauseAndResume();
		Form metric = Phone.choose("Metric");
		// Two fields and Go; an older form filled again would hold more items.
		assertEquals(3, metric.size());
		assertEquals(2, Phone.go(metric, "175", "70").size());
		assertEquals(3, Phone.command("More info", "More info").size());
		Phone.pauseAndResume();
		Phone.choose("Imperial");
		Phone.pauseAndResume();
		Form imperial = Phone.choose("Imperial");
		// Four fields and Go, after a pause taken while the imperial form was shown.
		assertEquals(5, imperial.size());
		Phone.go(imperial, "5", "9", "10", "4");
		Phone.command("Back", "BMIcalculator");
	}
}
