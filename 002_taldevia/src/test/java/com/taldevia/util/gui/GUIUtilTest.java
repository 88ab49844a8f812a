package com.taldevia.util.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** Needs a display: run under Xvfb where there is none (see README). */
class GUIUtilTest {

	/** Opens the dialog on another thread, finds it among the open windows, reads its message and closes it. */
	private static String readDialog(Runnable anOpener) throws Exception {
		// The dialog blocks its opener until closed, so it runs on its own thread while this one
		// polls for it.
		Thread aThread = new Thread(anOpener);
		aThread.start();
		JOptionPane aPane = null;
		// Polls up to 100 times every 50 ms, about 5 seconds.
		for (int i = 0; i < 100 && aPane == null; i++) {
			Thread.sleep(50);
			for (Window aWindow : Window.getWindows()) {
				if (aWindow instanceof JDialog && aWindow.isShowing()) {
					aPane = find(aWindow);
				}
			}
		}
		assertNotNull(aPane, "no dialog opened");
		String aMessage = String.valueOf(aPane.getMessage());
		JOptionPane aShownPane = aPane;
		// Closing on the event thread releases the opener, which is then given up to 5 seconds to
		// end.
		SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(aShownPane).dispose());
		aThread.join(5000);
		return aMessage;
	}

	private static JOptionPane find(Container aContainer) {
		for (Component aChild : aContainer.getComponents()) {
			if (aChild instanceof JOptionPane) {
				return (JOptionPane) aChild;
			}
			// A match is searched twice; the second call returns the same pane.
			if (aChild instanceof Container && find((Container) aChild) != null) {
				return find((Container) aChild);
			}
		}
		return null;
	}

	@Test
	void measuresTheScreenAndCentersAWindow() throws Exception {
		Dimension aScreen = Toolkit.getDefaultToolkit().getScreenSize();
		// getScreenSize is 50 pixels smaller than the toolkit size in each direction.
		assertEquals(new Dimension(aScreen.width - 50, aScreen.height - 50), GUIUtil.getScreenSize());
		JFrame aFrame = new JFrame();
		try {
			aFrame.setSize(200, 100);
			GUIUtil.centerWindow(aFrame);
			// Integer division: a 1920-pixel-wide screen puts a 200-pixel frame at x 860.
			assertEquals((aScreen.width - 200) / 2, aFrame.getX());
			assertEquals((aScreen.height - 100) / 2, aFrame.getY());
			assertEquals(new Dimension(200, 100), aFrame.getSize());
		} finally {
			aFrame.dispose();
		}
	}

	@Test
	void showsAMessageAndAnExceptionInAModalDialog() throws Exception {
		assertEquals("hello", readDialog(() -> GUIUtil.showMessage(null, "hello")));
		Exception anError = new IllegalStateException("broken");
		String aMessage = readDialog(() -> GUIUtil.showException(null, anError));
		// The message is the exception message, a newline, then the stack trace lines.
		assertTrue(aMessage.startsWith("broken\n"), aMessage);
		assertTrue(aMessage.contains(anError.getStackTrace()[0].toString()), aMessage);
	}
}
