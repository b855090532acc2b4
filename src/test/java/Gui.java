import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

/**
 * Test helper: presses the program's buttons on the event thread and answers the file chooser
 * that a button opens, as a user would.
 */
class Gui {

	/** Starts the program as its main does and returns the main window. */
	static CodonUsageGenerator start() throws Exception {
		CodonUsageGenerator.main(new String[0]);
		return window(CodonUsageGenerator.class);
	}

	/** Closes every window the test opened. */
	static void closeAll() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// Prevents a later lookup from finding a window left over from an earlier test.
			for (Window w : Window.getWindows()) w.dispose();
		});
	}

	/** Presses a button that opens no chooser and waits until its action has run. */
	static void press(AbstractButton button) throws Exception {
		// doClick runs the listeners on the event thread, so this returns after the action.
		SwingUtilities.invokeAndWait(button::doClick);
	}

	/** Presses a button, then sets the file in the chooser it shows and approves it. */
	static void pressAndChoose(AbstractButton button, File file) throws Exception {
		// Not invokeAndWait: the modal chooser blocks doClick until it closes, so the test would
		// wait forever.
		SwingUtilities.invokeLater(button::doClick);
		JFileChooser chooser = waitFor(() -> {
			for (Window w : Window.getWindows()) {
				// Disposed dialogs still appear in getWindows, so only showing ones count.
				JFileChooser found = w.isShowing() ? find(w, JFileChooser.class) : null;
				if (found != null) return found;
			}
			return null;
		});
		SwingUtilities.invokeAndWait(() -> {
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
		// The button's action goes on once the dialog is closed; this waits for its end.
		SwingUtilities.invokeAndWait(() -> {});
	}

	/** The newest showing window of the given class. */
	static <T extends Window> T window(Class<T> type) throws Exception {
		return waitFor(() -> {
			T found = null;
			for (Window w : Window.getWindows())
				if (w.isShowing() && type.isInstance(w)) found = type.cast(w);
			return found;
		});
	}

	/**
	 * Depth first; returns the first match or null.
	 */
	static <T extends Component> T find(Container container, Class<T> type) {
		for (Component c : container.getComponents()) {
			if (type.isInstance(c)) return type.cast(c);
			T found = c instanceof Container ? find((Container) c, type) : null;
			if (found != null) return found;
		}
		return null;
	}

	private static <T> T waitFor(Callable<T> probe) throws Exception {
		// 200 tries × 50 ms = 10 s.
		for (int i = 0; i < 200; i++) {
			T value = probe.call();
			if (value != null) return value;
			Thread.sleep(50);
		}
		throw new AssertionError("not shown in 10 s");
	}
}
