/*
 * Seeds three text marks, runs CalcularMarcasSegundos.main and expects each row's marca to hold
 * seconds: 1:02.35 → 62.350, 10,52 with a comma → 10.520, and 2:10:30 → 2 × 3600 + 10 × 60 + 30 =
 * 7830.
 */
package ranking;

import static org.junit.Assert.assertEquals;
import static ranking.DatosPrueba.columna;
import static ranking.DatosPrueba.insertar;
import static ranking.DatosPrueba.vaciar;

import java.util.Arrays;

import org.junit.Test;

public class CalcularMarcasSegundosTest {

	@Test
	public void escribeCadaMarcaEnSegundos() throws Exception {
		vaciar("marcas");
		insertar("marcas", "prueba, marcaReal, nombre, fechaNac, fechaPrueba",
				"800m AL", "1:02.35", "Ana Ruiz", "2000-01-01", "2019-01-01",
				"100m AL", "10,52", "Ana Ruiz", "2000-01-01", "2019-01-01",
				"Maraton", "2:10:30", "Ana Ruiz", "2000-01-01", "2019-01-01");

		CalcularMarcasSegundos.main(new String[0]);

		assertEquals(Arrays.asList("62.350", "10.520", "7830.000"), columna("SELECT marca FROM marcas ORDER BY id"));
	}
}
