import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

/**
 * The class handles two kinds of commands. Item hyperlinks go through commandAction(Command,
 * Item), and form-level commands like Exit, Back and More info go through commandAction(Command,
 * Displayable).
 */
public class BMIcalculator extends MIDlet implements CommandListener,
		ItemCommandListener {
	private Command exitCommand = new Command("Exit", Command.EXIT, 1); // exit
																		// command
	private static final Command CMD_SHOW = new Command("Go", Command.ITEM, 1); // go
																				// command
	private static final Command CMD_MORE = new Command("More info",
			Command.ITEM, 1); // more info about your bmi "results"
	private static final Command CMD_METRIC = new Command("Metric",
			Command.ITEM, 1); // metric command
	private static final Command CMD_IMPERIAL = new Command("Imperial",
			Command.ITEM, 1); // imperial command
	private static final Command CMD_BACK = new Command("Back", Command.BACK, 1); // back command
	private TextField height = new TextField("Height (cm)", "", 15, TextField.DECIMAL); // metric
																		// height
																		// text
																		// box
	private TextField weight = new TextField("Weight (kilos)", "", 15, TextField.DECIMAL); // metric
																			// weight
																			// text
																			// box
	private TextField heightF = new TextField("Height (feet)", "", 15, TextField.DECIMAL); // imperial
																			// feet
																			// height
																			// text
																			// box
	private TextField heightI = new TextField("Height (inches)", "", 15, TextField.DECIMAL); // imperial
																				// inch
																				// height
																				// text
																				// box
	private TextField weightS = new TextField("Weight (stone)", "", 15, TextField.DECIMAL); // imperial
																			// stone
																			// weight
																			// text
																			// box
	private TextField weightP = new TextField("Weight (pounds)", "", 15, TextField.DECIMAL); // imperial
																				// pound
																				// weight
																				// text
																				// box
	private boolean firstTime = true;
	/**
	 * This holds the rounded BMI from the last Go so that More info can reuse it.
	 */
	private double showBmi;
	private Form mainForm = new Form("BMIcalculator"); // intial form
	private Form resultsForm = new Form("Results"); // results form
	private Form metricForm = new Form("Metric"); // metric form
	private Form imperialForm = new Form("Imperial"); // imperial form
	private Form moreForm = new Form("More info"); // more info about his/her bmi result form
	private Display display;
	private String mI = null; // metric imperial variable used in conditional test

	public void startApp() {
		display = Display.getDisplay(this);
		// startApp can run again after a pause, and this guard keeps the main form's items from
		// being added twice.
		if (mainForm.size() == 0) {
			mainForm
					.append("To calculate your BMI, please answer the following questions.\r\n");
			mainForm.append("Which measurements would you like to use? \r\n");
			// The hyperlink's default command sends the selection to commandAction(Command, Item).
			StringItem item = new StringItem(null, " metric", Item.HYPERLINK);
			item.setDefaultCommand(CMD_METRIC);
			item.setItemCommandListener(this);
			mainForm.append(item);
			mainForm.append(" or ");
			StringItem item1 = new StringItem(null, " imperial", Item.HYPERLINK);
			item1.setDefaultCommand(CMD_IMPERIAL);
			item1.setItemCommandListener(this);
			mainForm.append(item1);
			mainForm.addCommand(exitCommand);
			mainForm.setCommandListener(this);
		}
		// The main form is shown on every start, including after a pause.
		Display.getDisplay(this).setCurrent(mainForm);
	}

	public void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
	}

	// Item command action method
	public void commandAction(Command c, Item item) {
		// repsonse to go command - results
		if (c == CMD_SHOW) {
			// firstTime is set just before the test, so this block runs on every Go.
			firstTime = true;
			if (firstTime) {
				double theirWeight;
				double theirHeight;
				String dispHeight;
				String dispWeight;
				// conditional to test which measuremnet system the user uses
				// and convert the input to a value
				if (mI == "m") {
					// parseDouble throws on an empty or non-numeric field, so both metric fields
					// must hold a number before Go is pressed.
					theirWeight = Double.parseDouble(weight.getString());
					// Centimetres are divided by 100 because the formula below needs metres.
					double centimetres = Double.parseDouble(height.getString());
					theirHeight = centimetres / 100;
					String pluralH;
					// The height is multiplied back to centimetres so that exactly 1 cm takes the
					// singular unit.
					if (theirHeight * 100 == 1.0) {
						pluralH = " cm";
					} else {
						pluralH = " cms";
					}
					String PluralW;
					if (theirWeight == 1.0) {
						PluralW = " kilo";
					} else {
						PluralW = " kilos";
					}
					dispHeight = centimetres + pluralH;
					dispWeight = theirWeight + PluralW;
				} else {
					// test for imperial (pounds, stone, and feet and inches) to
					// metric conversion; a blank field counts as 0, e.g. whole feet with no inches
					double stone = weightS.size() == 0 ? 0 : Double.parseDouble(weightS.getString());
					double pounds = weightP.size() == 0 ? 0 : Double.parseDouble(weightP.getString());
					theirWeight = (stone * 14.0) + pounds;
					// One pound is taken as 0.4536 kg, e.g. 10 stone 4 pounds is 144 pounds, about
					// 65.3 kg.
					theirWeight = theirWeight * .4536;

					double feet = heightF.size() == 0 ? 0 : Double.parseDouble(heightF.getString());
					double inches = heightI.size() == 0 ? 0 : Double.parseDouble(heightI.getString());
					theirHeight = (feet * 12) + inches;
					// One inch is 2.54 cm, so the total inches becomes metres, e.g. 5 feet 9
					// inches is 69 inches, about 1.75 m.
					theirHeight = theirHeight * 2.54 / 100;

					String pluralH;
					// Only the inches field decides the inch plural, and the pounds and feet
					// fields decide their own units in the same way.
					if (inches == 1.0) {
						pluralH = " inch";
					} else {
						pluralH = " inches";
					}
					String PluralW;
					if (pounds == 1.0) {
						PluralW = " pound";
					} else {
						PluralW = " pounds";
					}
					String PluralF;
					if (feet == 1.0) {
						PluralF = " foot";
					} else {
						PluralF = " feet";
					}
					dispHeight = feet + PluralF + " " + inches + pluralH;
					dispWeight = stone + " stone " + pounds + PluralW;
				}

				// BMI is kilograms divided by metres squared, e.g. 70 kg at 1.75 m gives 70 /
				// 3.0625, about 22.86.
				double bmi = theirWeight / (theirHeight * theirHeight);

				// rounding
				showBmi = (double) ((int) ((bmi + .05) * 10)) / 10;

				// output
				resultsForm.deleteAll();
				resultsForm.append("You are " + dispHeight + " tall, and "
						+ "weigh " + dispWeight + ". This means that your "
						+ "BMI is " + showBmi + ". " + "\r\n ");
				// showBmi has already been rounded to one decimal, so these bounds compare against
				// the shown value.
				if (showBmi < 18.5) {
					resultsForm
							.append("A BMI of less than 18.5 indicates that you are underweight for your height!");
				} else if (showBmi >= 18.5 && showBmi <= 24.9) {
					resultsForm
							.append("A BMI of between 18.5 and 24.9 indicates you are a healthy weight for your height.");
				} else if (showBmi >= 25.0 && showBmi <= 29.9) {
					resultsForm
							.append("A BMI of between 25 and 29.9 indicates you are overweight for your height.");
				} else if (showBmi >= 30.0) {
					resultsForm
							.append("A BMI above 30 indicates that you are "
									+ "Obese.");
				}
				// Adding the same command again does nothing in LCDUI, so repeated visits do not
				// duplicate Back or More info.
				resultsForm.addCommand(CMD_BACK);
				resultsForm.addCommand(CMD_MORE);
				resultsForm.setCommandListener(this);
				Display.getDisplay(this).setCurrent(resultsForm);
				firstTime = false;
			}

			// metric or imperial selection commands
		} else if (c == CMD_IMPERIAL) {
			mI = "i";
			firstTime = true;
			// Each visit appends the fields and a fresh Go link, so imperialForm is cleared
			// first, since a resume after a pause comes back here without Back.
			if (firstTime) {
				imperialForm.deleteAll();
				imperialForm.append(heightF);
				imperialForm.append(heightI);
				imperialForm.append(weightS);
				imperialForm.append(weightP);
				StringItem showresults1 = new StringItem(null, "Go",
						Item.HYPERLINK);
				showresults1.setDefaultCommand(CMD_SHOW);
				showresults1.setItemCommandListener(this);
				imperialForm.append(showresults1);
				display.setCurrent(imperialForm);
				firstTime = false;
			}
		} else if (c == CMD_METRIC) {
			mI = "m";
			firstTime = true;
			// Each visit appends the two fields and a fresh Go link, so metricForm is cleared
			// first, since a resume after a pause comes back here without Back.
			if (firstTime) {
				metricForm.deleteAll();
				metricForm.append(height);
				metricForm.append(weight);
				StringItem showresults = new StringItem(null, "Go",
						Item.HYPERLINK);
				showresults.setDefaultCommand(CMD_SHOW);
				showresults.setItemCommandListener(this);
				metricForm.append(showresults);
				Display.getDisplay(this).setCurrent(metricForm);
				firstTime = false;
			}
		}
	}

	public void commandAction(Command c, Displayable s) {
		if (c == exitCommand) {
			// destroyApp does no cleanup, so notifyDestroyed is what actually ends the MIDlet.
			destroyApp(false);
			notifyDestroyed();
		} 
		// if back commands select then clear all forms and fields and go to main form
		else if (c == CMD_BACK) {
			// Every form built on the way is emptied here, so the next metric or imperial choice
			// rebuilds its form from nothing.
			resultsForm.deleteAll();
			imperialForm.deleteAll();
			metricForm.deleteAll();
			moreForm.deleteAll();
			// The fields are reused across visits, so they are blanked to stop old values showing
			// up again.
			height.setString("");
			weight.setString("");
			heightF.setString("");
			heightI.setString("");
			weightS.setString("");
			weightP.setString("");
			Display.getDisplay(this).setCurrent(mainForm);
		} 
		// testing bmi output for more detail
		else if (c == CMD_MORE) {
			// This reads showBmi as stored by the last Go, so it needs a result to have been
			// calculated first.
			moreForm.deleteAll();
			if (showBmi < 18.5) {
				moreForm.append("A BMI of " + showBmi
						+ " indicates that you " + "are underweight for your height!");
				moreForm.append(" ");
				moreForm
						.append("Talk with your healthcare provider to determine possible causes for being underweight and if you need to gain weight.");
				moreForm.append(" ");
				moreForm.append("Alternatively why not just eat some chocolate (Go to http://treats.example/. Its FREE!!)");
			} else if (showBmi >= 18.5 && showBmi <= 24.9) {
				moreForm.append("A BMI of " + showBmi + " indicates "
						+ "you are a healthy weight for your height.");
				moreForm.append(" ");
				moreForm
						.append("Maintaining a healthy weight may reduce the risk of chronic diseases associated with being overweight and/or obese.");

			} else if (showBmi >= 25.0 && showBmi <= 29.9) {
				moreForm.append("A BMI of " + showBmi + " indicates "
						+ "you are overweight for your height. ");
				moreForm.append(" ");
				moreForm
						.append("People who are overweight or obese are at higher risk for chronic conditions such as high blood pressure, diabetes, and high cholesterol. ");
				moreForm.append(" ");
				moreForm
						.append("Anyone who is overweight should try to avoid gaining additional weight. Additionally, if you are overweight with other risk factors (such as high LDL cholesterol, low HDL cholesterol, or high blood pressure), you should try to lose weight. Even a small weight loss (just 10% of your current weight) may help lower the risk of disease. Talk with your healthcare provider to determine appropriate ways to lose weight. ");
			} else if (showBmi >= 30.0) {
				moreForm.append("A BMI of " + showBmi + " indicates that you are "
						+ "Obese.");
				moreForm.append(" ");
				moreForm
						.append("People who are overweight or obese are at higher risk for chronic conditions such as high blood pressure, diabetes, and high cholesterol. ");
				moreForm.append(" ");
				moreForm
						.append("Anyone who is overweight should try to avoid gaining additional weight. Additionally, if you are overweight with other risk factors (such as high LDL cholesterol, low HDL cholesterol, or high blood pressure), you should try to lose weight. Even a small weight loss (just 10% of your current weight) may help lower the risk of disease. Talk with your healthcare provider to determine appropriate ways to lose weight. ");
			}
			// moreForm gets only Back, which clears every form and returns to the main form.
			moreForm.addCommand(CMD_BACK);
			moreForm.setCommandListener(this);
			Display.getDisplay(this).setCurrent(moreForm);
		}
	}
}
