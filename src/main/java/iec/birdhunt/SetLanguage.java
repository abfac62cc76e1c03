/*
 * Holds the fixed English text the game shows: name and score labels, an about message, help and
 * instructions text, and a notice asking for vertical screen orientation.
 */
package iec.birdhunt;

public class SetLanguage {
	String name = "NAME";	
	String score = "SCORE";
	String aboutStr = "bird hunt v1.0.0\n"+
						"Mobile Game\nCopyright, 2013\nSample Games Studio\n"
						+"www.studio.example\nAll rights reserved.\n"
						+"For feedback:\nfeedback@studio.example";
	/**
	 * Each \n is an explicit line break; Func.getSubsection honours such breaks when it wraps text
	 * to a width, and two in a row give an empty line.
	 */
	String helpStr = "It’s the season for Bird HUNT! Take AIM and Shoot the Whacky BIRDS in this Hilarious game!\n"
		+	"Go against time or by stages, but make sure you don't shoot the WRONG birds, and please Don't MISS or your bullets run OUT!\n"
		+	"\nInstructions:\n\n"
		+	" - Select the desired TIME or STAGE mode.\n"
		+	" - Use game wheel to move target sight left, right, up, down, and fire button to shoot. The desired RIGHT bird to hunt is given on the top right hand corner of the screen.\n"
		+	" - DON'T shoot the Wrong birds! Time will be lost (penalised) for each wrong bird shot!\n"
		+	" - Each missed shot will also make you lose a bullet.\n"
		+	" Game is over when all bullets are lost, or when time runs out.";
	String vScreenTip = "This game doesn’t support horizontal screen mode, please change to vertical screen mode.";
}
