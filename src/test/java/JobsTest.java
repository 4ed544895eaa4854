/*
 * Checks each job of the BMI MIDlet end to end through the Phone helpers: the main form's text,
 * metric and imperial results, More info, and Back emptying what was shown. All tests share the
 * one start in start(), so each must end with Back on the main form; otherwise the next
 * Phone.choose waits for "BMIcalculator" and fails with "no screen" after about five seconds.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * One test a job, on one start of the MIDlet; each test begins and ends on the main form.
 */
public class JobsTest {
	/**
	 * The category line a healthy BMI gives on Results; RulesTest reuses it.
	 */
	static final String HEALTHY = "A BMI of between 18.5 and 24.9 indicates you are a healthy weight for your height.";

	@BeforeClass
	public static void start() throws Exception {
		Phone.start();
	}

	@Test
	public void startShowsTheMainFormOnceAfterAResume() throws Exception {
		// Five StringItems; Phone.choose selects index 2 for metric and index 4 for imperial, so
		// these positions must not move.
		String[] main = { "To calculate your BMI, please answer the following questions.\r\n",
				"Which measurements would you like to use? \r\n", " metric", " or ", " imperial" };
		assertArrayEquals(main, Phone.texts(Phone.screen("BMIcalculator")));
		// A resume must show the same five items again, not a second copy of them.
		Phone.pauseAndResume();
		assertArrayEquals(main, Phone.texts(Phone.screen("BMIcalculator")));
	}

	@Test
	public void metricBmi() throws Exception {
		Form metric = Phone.choose("Metric");
		assertEquals("Height (cm)", metric.get(0).getLabel());
		assertEquals("Weight (kilos)", metric.get(1).getLabel());
		assertEquals("Go", ((StringItem) metric.get(2)).getText());
		// 70 kg at 1.75 m gives 70 / 3.0625 = 22.86, shown as 22.9.
		assertArrayEquals(new String[] {
				"You are 175.0 cms tall, and weigh 70.0 kilos. This means that your BMI is 22.9. \r\n ",
				HEALTHY }, Phone.texts(Phone.go(metric, "175", "70")));
		Phone.command("Back", "BMIcalculator");
	}

	@Test
	public void imperialBmi() throws Exception {
		Form imperial = Phone.choose("Imperial");
		assertEquals("Height (feet)", imperial.get(0).getLabel());
		assertEquals("Height (inches)", imperial.get(1).getLabel());
		assertEquals("Weight (stone)", imperial.get(2).getLabel());
		assertEquals("Weight (pounds)", imperial.get(3).getLabel());
		// 5 ft 9 in is 69 inches and 10 st 4 lb is 144 pounds; the expected BMI is 21.3.
		assertArrayEquals(new String[] {
				"You are 5.0 feet 9.0 inches tall, and weigh 10.0 stone 4.0 pounds. This means that your BMI is 21.3. \r\n ",
				HEALTHY }, Phone.texts(Phone.go(imperial, "5", "9", "10", "4")));
		Phone.command("Back", "BMIcalculator");
		// Empty inches and pounds fields are read as 0, shown as 0.0, so 6 ft and 12 st alone give
		// 22.8.
		assertEquals("You are 6.0 feet 0.0 inches tall, and weigh 12.0 stone 0.0 pounds. This means that your BMI is 22.8. \r\n ",
				Phone.texts(Phone.go(Phone.choose("Imperial"), "6", "", "12", ""))[0]);
		Phone.command("Back", "BMIcalculator");
	}

	@Test
	public void moreInfo() throws Exception {
		// More info is a command on Results, so a calculation must come first.
		Phone.go(Phone.choose("Metric"), "175", "70");
		Form more = Phone.command("More info", "More info");
		assertEquals("A BMI of 22.9 indicates you are a healthy weight for your height.", Phone.texts(more)[0]);
		Phone.command("Back", "BMIcalculator");
	}

	@Test
	public void backClearsEveryFormAndField() throws Exception {
		Form imperial = Phone.choose("Imperial");
		Form results = Phone.go(imperial, "5", "9", "10", "4");
		// Keeps the imperial fields so they can be checked after Back; the two metric slots are
		// filled once that form is shown.
		TextField[] fields = { (TextField) imperial.get(0), (TextField) imperial.get(1),
				(TextField) imperial.get(2), (TextField) imperial.get(3), null, null };
		Phone.command("Back", "BMIcalculator");
		Form metric = Phone.choose("Metric");
		fields[4] = (TextField) metric.get(0);
		fields[5] = (TextField) metric.get(1);
		Phone.go(metric, "175", "70");
		Form more = Phone.command("More info", "More info");
		Phone.command("Back", "BMIcalculator");
		// The title is the failure message, so a form that still holds items is named.
		for (Form form : new Form[] { imperial, metric, results, more })
			assertEquals(form.getTitle(), 0, form.size());
		for (TextField field : fields)
			assertEquals(field.getLabel(), "", field.getString());
	}
}
