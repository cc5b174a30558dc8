/*
 * Drives the converter's option panel without showing a window. It finds fields by their labels,
 * fills them, presses the run button and reads the results. It also checks the key filter on the
 * first mark, and tests the time parsing and formatting helpers and Conversion directly.
 * mostrarOpciones runs before each test, so the panel holds its labels and fields.
 */
package mileVik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

public class PantallaOpcionesTest {

	JPanel panel = new JPanel();
	PantallaOpciones opciones = new PantallaOpciones(panel);

	@Before
	public void mostrar() {
		opciones.mostrarOpciones();
	}

	/** The field that stands right after the label with this text. */
	Component campo(String etiqueta) {
		Component[] componentes = panel.getComponents();
		// Stops one short of the end so the component after a matching label always exists.
		for (int i = 0; i < componentes.length - 1; i++) {
			if (componentes[i] instanceof JLabel && ((JLabel) componentes[i]).getText().equals(etiqueta)) return componentes[i + 1];
		}
		// An unknown label fails the test, with the label as the message.
		throw new AssertionError(etiqueta);
	}

	JTextField texto(String etiqueta) {
		return (JTextField) campo(etiqueta);
	}

	List<String> eventos(String etiqueta) {
		JComboBox<?> lista = (JComboBox<?>) campo(etiqueta);
		List<String> eventos = new ArrayList<String>();
		for (int i = 0; i < lista.getItemCount(); i++) eventos.add(lista.getItemAt(i).toString());
		return eventos;
	}

	@Test
	public void ejecutarConvierteLaMarca() {
		((JComboBox<?>) campo("Sexo")).setSelectedItem("M");
		((JComboBox<?>) campo("Evento 1")).setSelectedItem("100m");
		// Fields are found by label text, so the panel must add each field right after its label;
		// the run button is taken to be the panel's last component.
		texto("Marca 1").setText("10.00");
		((JComboBox<?>) campo("Porcentaje")).setSelectedItem("100%");
		((JComboBox<?>) campo("Evento 2")).setSelectedItem("200m");

		((JButton) panel.getComponent(panel.getComponentCount() - 1)).doClick();

		// Points come back as float text, and the converted 200m time in mm:ss.cc form.
		assertEquals("1206.0", texto("Puntos 1").getText());
		assertEquals("00:20.09", texto("Marca 2").getText());
		assertEquals("1205.0", texto("Puntos 2").getText());
	}

	@Test
	public void sexoRehaceLasListasDeEventos() {
		((JComboBox<?>) campo("Sexo")).setSelectedItem("F");
		// Choosing F must rebuild both event lists with Heptathlon and Pentathlon PC and without
		// Decathlon and 35km Marcha; choosing M brings those back.
		for (String etiqueta : new String[] {"Evento 1", "Evento 2"}) {
			assertTrue(eventos(etiqueta).contains("Heptathlon"));
			assertTrue(eventos(etiqueta).contains("Pentathlon PC"));
			assertFalse(eventos(etiqueta).contains("Decathlon"));
			assertFalse(eventos(etiqueta).contains("35km Marcha"));
		}

		((JComboBox<?>) campo("Sexo")).setSelectedItem("M");
		assertTrue(eventos("Evento 2").contains("Decathlon"));
		assertTrue(eventos("Evento 2").contains("35km Marcha"));
		assertFalse(eventos("Evento 2").contains("Heptathlon"));
	}

	@Test
	public void marca1SoloAdmiteCifrasPuntosYDosPuntos() {
		JTextField marca = texto("Marca 1");
		String admitidas = "";
		for (char c : "1a:2.b5 ,".toCharArray()) {
			// Each character goes as a KEY_TYPED event to every listener, and a consumed event
			// means the key was rejected, so letters, the space and the comma drop out of 1a:2.b5
			// , leaving 1:2.5.
			KeyEvent tecla = new KeyEvent(marca, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c);
			for (KeyListener l : marca.getKeyListeners()) l.keyTyped(tecla);
			if (!tecla.isConsumed()) admitidas += c;
		}
		assertEquals("1:2.5", admitidas);
	}

	@Test
	public void marcaASegundosLeeCadaFormato() {
		assertEquals(12.0f, opciones.marcaASegundos("12.00"), 0.001);
		assertEquals(132.0f, opciones.marcaASegundos("2:12.00"), 0.001);
		// Dots also work as separators: 2.12.00 reads like 2:12.00, and 3:12:00 is 3 × 3600 + 12 ×
		// 60 = 11520 seconds.
		assertEquals(132.0f, opciones.marcaASegundos("2.12.00"), 0.001);
		assertEquals(11520.0f, opciones.marcaASegundos("3:12:00"), 0.001);
		assertEquals(0f, opciones.marcaASegundos(""), 0);
	}

	@Test
	public void formatoTiempoSoloParaCarreras() {
		// Times under an hour get two-digit minutes and longer ones h:mm:ss.cc, so 3725.456
		// becomes 1:02:05.46; a field event such as Longitud keeps the plain number.
		assertEquals("02:12.00", opciones.formatoTiempo(132.0f, "800m"));
		assertEquals("1:02:05.46", opciones.formatoTiempo(3725.456f, "10000m"));
		assertEquals("7.5", opciones.formatoTiempo(7.5f, "Longitud"));
		assertEquals("04:05.30", opciones.formatoTiempo(245.3f, "Milla"));
		assertEquals("2:10:00.00", opciones.formatoTiempo(7800.0f, "Maraton"));
	}

	@Test
	public void conversionConTablaFemeninaYNoventaPorCiento() {
		Conversion conversion = new Conversion("100m", "200m", 0.9f, 11.0f, "F");
		float marca = conversion.convertirMarca();

		// The percentage applies to the 100m points: 11.0 for sex F gives 1200, and 1200 × 0.9 =
		// 1080, from which the 200m mark is derived.
		assertEquals(1080.0f, conversion.puntos, 0.001);
		assertEquals(45.5 - Math.sqrt(1080 / 2.242), marca, 0.001);
		assertEquals(1200, new Conversion("100m", 11.0f, "F").obtenerPuntos());
	}
}
