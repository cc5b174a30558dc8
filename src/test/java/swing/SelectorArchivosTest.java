/*
 * Drives the SelectorArchivos file dialog from a test. The dialog runs on its own thread while the
 * test finds it among the open windows, checks its filter, and then approves a file or cancels.
 */
package swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class SelectorArchivosTest {

	JFileChooser dialogoAbierto() throws InterruptedException {
		// Polls every window for up to 100 × 100 ms, ten seconds, until one is showing and holds a
		// file chooser.
		for (int i = 0; i < 100; i++) {
			for (Window ventana : Window.getWindows()) {
				JFileChooser selector = buscar(ventana);
				if (ventana.isShowing() && selector != null) return selector;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no file dialog");
	}

	JFileChooser buscar(Component c) {
		// Depth-first search through the component tree, returning the first chooser found.
		if (c instanceof JFileChooser) return (JFileChooser) c;
		if (c instanceof Container) {
			for (Component hijo : ((Container) c).getComponents()) {
				JFileChooser selector = buscar(hijo);
				if (selector != null) return selector;
			}
		}
		return null;
	}

	/** Opens the dialog as a caller would, then chooses the file, or cancels when it is null. */
	String seleccionar(File archivo) throws Exception {
		// seleccionar blocks until the dialog closes, so it runs in a FutureTask on its own thread
		// and the result is collected later.
		FutureTask<String> tarea = new FutureTask<String>(() -> new SelectorArchivos("xlsx", "Libros Excel").seleccionar());
		new Thread(tarea).start();
		JFileChooser selector = dialogoAbierto();
		// A one-element array carries the filter check out of the lambda, which can only capture
		// effectively final variables.
		boolean[] soloXlsx = new boolean[1];
		// The chooser is inspected and answered on the event dispatch thread, as Swing components
		// require.
		SwingUtilities.invokeAndWait(() -> {
			// The only filter must accept .xlsx and reject .txt.
			soloXlsx[0] = selector.getChoosableFileFilters().length == 1 && selector.getFileFilter().accept(new File("a.xlsx"))
					&& !selector.getFileFilter().accept(new File("a.txt"));
			if (archivo == null) {
				selector.cancelSelection();
			} else {
				selector.setSelectedFile(archivo);
				selector.approveSelection();
			}
		});
		// Waiting at most ten seconds keeps a dialog that never returns from hanging the test.
		String ruta = tarea.get(10, TimeUnit.SECONDS);
		assertTrue(soloXlsx[0]);
		return ruta;
	}

	@Test
	public void daLaRutaElegidaOVacioAlCancelar() throws Exception {
		File archivo = new File("Atletas elegidos.xlsx").getAbsoluteFile();
		archivo.createNewFile();

		// An approved file returns its absolute path, and cancelling returns an empty string.
		assertEquals(archivo.getPath(), seleccionar(archivo));
		assertEquals("", seleccionar(null));
	}
}
