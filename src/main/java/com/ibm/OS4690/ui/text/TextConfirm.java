/*
 * Modal choice list for confirm dialogs. The constructor picks yes/no or yes/no/cancel from the
 * button code, and every entry shares one ChoiceAction that records the selected index. getChoice
 * blocks until that index is set and then returns the matching result value.
 */
package com.ibm.OS4690.ui.text;

import com.ibm.OS4690.ui.FAction;

import java.util.ResourceBundle;

public class TextConfirm extends TextFContainer {

	static ResourceBundle						rb					= ResourceBundle.getBundle( "com.ibm.OS4690.ui.text.TextModeBundle" );

	private static final String[]				CHOICES_YNC			= new String[] { rb.getString("yes"), rb.getString("no"), rb.getString("cancel") };
	private static final String[]				CHOICES_YN			= new String[] { rb.getString("yes"), rb.getString("no") };
	/**
	 * Indexed by list position: yes gives 2, no 4 and cancel 8. The accepted codes 14 and 6 are
	 * the sums of the values on offer.
	 */
	private static final int[]					CHOICES_VALUES		= new int[] { 2, 4, 8 };

	private TextFList							lstChoices;

	private Object								choiceLock			= new Object();
	private int									choice				= -1;

	protected TextConfirm( String message, int buttons ) {
		ChoiceAction choiceAction = new ChoiceAction();

		lstChoices = new TextFList();
		lstChoices.setLabel( message );
		lstChoices.setOnEnterOnly( true );
		String[] choices;

		switch (buttons) {
			case 14:
				choices = TextConfirm.CHOICES_YNC;
				break;
			case 6:
				choices = TextConfirm.CHOICES_YN;
				break;
			default:
				throw new IllegalArgumentException( rb.getString("TextConfirmOption") + buttons );
		}

		FAction[] choiceActions = new FAction[choices.length];
		for (int i = 0; i < choices.length; ++i) {
			choiceActions[i] = choiceAction;
		}

		lstChoices.setData( choices, choiceActions );
		add( lstChoices );

	}

	public int getChoice() {
		boolean interrupted = false;
		synchronized (choiceLock) {
			// An interrupt does not end the wait; it is remembered and re-asserted on the thread
			// once a choice arrives. choice is never reset, so later calls return the first answer
			// at once.
			while (choice < 0) {
				try {
					choiceLock.wait();
				}
				catch (InterruptedException e) {
					interrupted = true;
				}
			}
		}
		if (interrupted) {
			Thread.currentThread().interrupt();
		}
		return CHOICES_VALUES[choice];
	}

	private class ChoiceAction implements FAction {

		public void performFAction( Object source ) {

			synchronized (choiceLock) {
				choice = lstChoices.getSelectedIndex();
				choiceLock.notifyAll();
			}
		}

	}

}
