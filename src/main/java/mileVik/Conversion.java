/*
 * Scores an athletic mark with per-event formulas and can map that score to an equivalent mark in
 * another event. Callers build a Conversion and then call one of two methods. obtenerPuntos
 * returns an integer score in prueba1. convertirMarca scores prueba1, multiplies the score by
 * porcentaje, records the product in the public puntos field and inverts it through the target
 * event's formula. Four stateless switch methods hold the tables, a forward and an inverse for
 * each sexo branch, and they read no fields. Event strings must match case labels exactly, and an
 * unmatched name yields 0 rather than an error.
 */
package mileVik;

/**
 * Converts an athlete's mark between events by way of points. The mark in prueba1 is scored, the
 * score is scaled by porcentaje, and the result is turned back into a mark in prueba2. Each
 * direction has separate men's and women's tables keyed by exact event strings.
 */
public class Conversion {

	//Atributos
	String prueba1, prueba2, sexo;
	/**
	 * porcentaje multiplies points, not marks.
	 */
	float porcentaje, marcaAtleta;
	/**
	 * Holds the scaled score from the latest convertirMarca call as a float, so the fraction that
	 * porcentaje introduces survives. It stays 0 until that call, and obtenerPuntos never writes
	 * it because that method declares its own local of the same name.
	 */
	public float puntos = 0;
	
	
	//constructor
	public Conversion(String prueba1, String prueba2, float porcentaje, float marcaAtleta, String sexo) {
		super();
		// Values are stored without checks. A null sexo surfaces later as a NullPointerException
		// from sexo.equals, and a null or unknown event string is only detected when a switch runs
		// on it.
		this.prueba1 = prueba1;
		this.prueba2 = prueba2;
		this.porcentaje = porcentaje;
		this.marcaAtleta = marcaAtleta;
		this.sexo = sexo;
	}
	
	//constructor puntos
	public Conversion(String prueba1, float marcaAtleta, String sexo) {
		// This constructor leaves prueba2 null and porcentaje 0, so on such an instance only
		// obtenerPuntos can run.
		super();
		this.prueba1 = prueba1;
		this.marcaAtleta = marcaAtleta;
		this.sexo = sexo;
	}
	
	//metodos
	public int obtenerPuntos() {
		// This local shadows the field, so the score reaches the caller only through the return
		// value.
		int puntos = 0;
		// Only the exact string "M" selects the men's table. Any other value, including "m", "F"
		// or an empty string, falls through to the women's formulas.
		if(sexo.equals("M")) {
			//obtener los puntos con la funcion de masculino
			puntos = formulasIAAFMasc(marcaAtleta, prueba1);
		}
		else {
			//obtener los puntos con la funcion de femenino
			puntos = formulasIAAFFem(marcaAtleta, prueba1);
		}
		// Returns 0 when prueba1 matches no case of the chosen table, which cannot be told apart
		// from a genuine zero score.
		return puntos;
	}
	
	/**
	 * This needs the five-argument constructor. With the three-argument one, prueba2 stays null
	 * and porcentaje is 0, so the first stage runs and then the switch in the second-stage method
	 * throws NullPointerException.
	 */
	public float convertirMarca() {
		//variables
		float marcaAtletaDef = 0;
		
		// The branching rule matches obtenerPuntos: exactly "M" picks the men's pair of methods,
		// and everything else picks the women's pair.
		if(sexo.equals("M")) {
			// The int score widens to float here, so the multiplication below keeps fractions;
			// 1040 * 1.05 gives 1092.0 and is not truncated again.
			float puntosAtleta = formulasIAAFMasc(marcaAtleta, prueba1);
			// porcentaje is a plain multiplier on points, not a percentage. A value of 1 keeps the
			// score and 1.05 turns 1000 points into 1050. A value of 0 hands 0 points to the
			// inverse, which then returns each track constant itself (for 100m, 17).
			puntosAtleta *= (porcentaje);
			// Recorded before the inverse runs, so puntos is set even when the target event is
			// unknown and the returned mark is 0.
			puntos = puntosAtleta;
			// Worked trace for men, 100m in 10.5 to 200m with porcentaje 1: 24.63*(17-10.5)^2 =
			// 1040.6 truncates to 1040. Then 35.5 - sqrt(1040/5.08) = 35.5 - 14.31, which gives
			// about 21.19.
			marcaAtletaDef = formulasIAAFMasc2(puntosAtleta, prueba2);
		}
		else {
			// The women's branch runs the same steps in the same order: score with
			// formulasIAAFFem, scale, record, then invert with formulasIAAFFem2.
			float puntosAtleta = formulasIAAFFem(marcaAtleta, prueba1);
			puntosAtleta *= (porcentaje);
			puntos = puntosAtleta;
			marcaAtletaDef = formulasIAAFFem2(puntosAtleta, prueba2);
		}		
		// A result of 0 means prueba2 had no matching case in the inverse table. NaN means the
		// inverse took a square root of a negative value. That happens for timed events when the
		// scaled points are negative, and for field events when they fall below minus the added
		// offset.
		return marcaAtletaDef;
	}
	
	/**
	 * Maps a mark in evento to a truncated integer score. Track, road and walk events use a*(b -
	 * marca)^2, so while marca stays below b a lower time scores more, and exactly b scores 0.
	 * Field and combined events use a*(b + marca)^2 minus 5000 or 20000, and the FAM events use
	 * straight lines. The mark is used as given, with no unit conversion, so it must be on the
	 * scale of that event's constants.
	 */
	public int formulasIAAFMasc(float marca, String evento) {
		//variables
		int puntos = 0;
		
		// A switch on a String compares with equals, so labels are case and space sensitive. A
		// null evento throws NullPointerException. There is no default branch, so an unknown name
		// leaves puntos at 0.
		switch (evento) {
		/////////////////////////////////////////////////////////////////////PISTA/////////////////////////////////////////////////////////////////////////////////
		case "50m":
			// The (int) cast truncates toward zero and drops any fraction: 6.0 gives
			// 95.8*(9.2-6.0)^2 = 95.8*10.24 = 980.99, which scores 980.
			puntos = (int) (95.8*Math.pow((9.2-marca), 2));
			break;
		case "55m":
			puntos = (int) (78.9*Math.pow((10-marca), 2));
			break;
		case "60m":
			puntos = (int) (68.6*Math.pow((10.7-marca), 2));
			break;
		case "80m":
			// Scaling by 0.75 (60/80) turns an 80m time into a 60m-equivalent that is then scored
			// with the 60m constants. A time of 10.0 becomes 7.5 and scores 68.6*3.2^2 = 702.46,
			// truncated to 702. The inverse method undoes this with 80/60.
			marca = marca*0.75f; //adaptacion a la distancia real
			puntos = (int) (68.6*Math.pow((10.7-marca), 2));
			break;
		case "100m":
			// Worked example: 10.5 gives 24.63*(17-10.5)^2 = 24.63*42.25 = 1040.62, so 1040
			// points, and a mark of exactly 17 gives 0.
			puntos = (int) (24.63*Math.pow((17-marca), 2));
			break;
		case "150m":
			// The f suffix makes this float division, 1.333…. Written as 200/150 it would be
			// integer division and give 1, leaving the mark unscaled. A 15.0 run becomes 20.0 and
			// scores 5.08*15.5^2 = 1220.47, so 1220 with the 200m constants.
			marca = marca*(200/150f); //adaptacion a la distancia real
			puntos = (int) (5.08*Math.pow((35.5-marca), 2));
			break;
		case "200m":
			puntos = (int) (5.08*Math.pow((35.5-marca), 2));
			break;
		case "300m":
			puntos = (int) (1.83*Math.pow((57.2-marca), 2));
			break;
		case "400m":
			puntos = (int) (1.021*Math.pow((79-marca), 2));
			break;
		case "500m":
			puntos = (int) (0.565*Math.pow((106-marca), 2));
			break;
		case "600m":
			puntos = (int) (0.367*Math.pow((131-marca), 2));
			break;
		case "800m":
			puntos = (int) (0.198*Math.pow((182-marca), 2));
			break;
		case "1000m":
			puntos = (int) (0.1074*Math.pow((240-marca), 2));
			break;
		case "1500m":
			puntos = (int) (0.04066*Math.pow((385-marca), 2));
			break;
		case "Milla":
			puntos = (int) (0.0351*Math.pow((415-marca), 2));
			break;
		case "2000m":
			puntos = (int) (0.02181*Math.pow((528-marca), 2));
			break;
		case "2 Millas":
			puntos = (int) (0.00703*Math.pow((904.8-marca), 2));
			break;
		case "3000m":
			puntos = (int) (0.00815*Math.pow((840-marca), 2));
			break;
		case "5000m":
			puntos = (int) (0.002778*Math.pow((1440-marca), 2));
			break;
		case "10000m":
			puntos = (int) (0.000524*Math.pow((3150-marca), 2));
			break;
		case "25km":
			puntos = (int) (6.765E-05*Math.pow((8536-marca), 2));
			break;
		case "50km Marcha":
			puntos = (int) (2.124E-06*Math.pow((37200-marca), 2));
			break;
		case "100km":
			puntos = (int) (1.765E-06*Math.pow((48600-marca), 2));
			break;
		case "200m PC":
			puntos = (int) (5.04*Math.pow((36-marca), 2));
			break;
		case "300m PC":
			puntos = (int) (1.803*Math.pow((58-marca), 2));
			break;
		case "400m PC":
			puntos = (int) (0.981*Math.pow((80.6-marca), 2));
			break;
		case "600m PC":
			puntos = (int) (0.39*Math.pow((131-marca), 2));
			break;
		case "800m PC":
			puntos = (int) (0.1974*Math.pow((184-marca), 2));
			break;
		case "1000m PC":
			puntos = (int) (0.1139*Math.pow((240-marca), 2));
			break;
		case "1500m PC":
			puntos = (int) (0.042*Math.pow((386-marca), 2));
			break;
		case "Milla PC":
			puntos = (int) (0.0369*Math.pow((415-marca), 2));
			break;
		case "2000m PC":
			puntos = (int) (0.0226*Math.pow((528-marca), 2));
			break;
		case "2 Millas PC":
			puntos = (int) (0.00721*Math.pow((907-marca), 2));
			break;
		case "3000m PC":
			puntos = (int) (0.008322*Math.pow((840-marca), 2));
			break;
		case "5000m PC":
			puntos = (int) (0.0029*Math.pow((1440-marca), 2));
			break;
		case "50mv":
			puntos = (int) (34.2*Math.pow((12.35-marca), 2));
			break;
		case "55mv":
			puntos = (int) (30.07*Math.pow((13.35-marca), 2));
			break;
		case "60mv":
			puntos = (int) (23.9*Math.pow((14.6-marca), 2));
			break;
		case "80mv":
			// Applies the same 60/80 scaling as the flat 80m case, here before the 60mv constants.
			marca = marca*0.75f; //adaptacion a la distancia real
			puntos = (int) (23.9*Math.pow((14.6-marca), 2));
			break;
		// One label covers both hurdle distances, so callers must pass the combined string
		// "110mv/100mv" exactly.
		case "110mv/100mv":
			puntos = (int) (7.66*Math.pow((25.8-marca), 2));
			break;
		case "220mv":
			// 400/220f stretches a 220mv time to a 400mv-equivalent before the 400mv constants are
			// applied. The float literal again prevents integer division, which would give 1.
			marca = marca*(400/220f); //adaptacion a la distancia real
			puntos = (int) (0.546*Math.pow((95.5-marca), 2));
			break;
		case "300mv":
			// 400/300f, about 1.333, maps a 300mv time onto the 400mv formula: 45.0 becomes 60.0
			// and scores 0.546*35.5^2 = 688.1, so 688.
			marca = marca*(400/300f); //adaptacion a la distancia real
			puntos = (int) (0.546*Math.pow((95.5-marca), 2));
			break;
		case "400mv":
			puntos = (int) (0.546*Math.pow((95.5-marca), 2));
			break;
		case "2000m Obst.":
			puntos = (int) (0.01023*Math.pow((660-marca), 2));
			break;
		case "3000m Obst.":
			puntos = (int) (0.004316*Math.pow((1020-marca), 2));
			break;
		case "4x200m PC":
			puntos = (int) (0.312*Math.pow((144-marca), 2));
			break;
		case "4x400m PC":
			puntos = (int) (0.0489*Math.pow((340-marca), 2));
			break;
		case "4x100m":
			puntos = (int) (1.236*Math.pow((69.5-marca), 2));
			break;
		case "4x200m":
			puntos = (int) (0.29767*Math.pow((144-marca), 2));
			break;
		case "4x400m":
			puntos = (int) (0.05026*Math.pow((334-marca), 2));
			break;
		//////////////////////////////////////////////////////////////FIN PISTA////////////////////////////////////////////////////////////////////////	
			
		//////////////////////////////////////////////////////////////INICIO CALLE///////////////////////////////////////////////////////////////////
		case "10km":
			puntos = (int) (0.00052841*Math.pow((3150-marca), 2));
			break;
		case "15km":
			puntos = (int) (0.0002162*Math.pow((4868-marca), 2));
			break;
		case "10 Millas":
			puntos = (int) (0.0001852*Math.pow((5250-marca), 2));
			break;
		case "20km":
			puntos = (int) (0.0001147*Math.pow((6629-marca), 2));
			break;
		case "30km":
			puntos = (int) (4.353E-05*Math.pow((10531-marca), 2));
			break;
		case "5km Marcha":
			puntos = (int) (0.000436*Math.pow((2760-marca), 2));
			break;
		case "10km Marcha":
			puntos = (int) (0.0001118*Math.pow((5580-marca), 2));
			break;
		case "20km Marcha":
			puntos = (int) (2.735E-05*Math.pow((11400-marca), 2));
			break;
		case "30km Marcha": 
			puntos = (int) (8.93E-06*Math.pow((19110-marca), 2));
			break;
		case "35km Marcha":
			puntos = (int) (5.76E-06*Math.pow((23400-marca), 2));
			break;
		case "Media Maraton":
			puntos = (int) (1.02E-04*Math.pow((7020-marca), 2));
			break;
		case "Maraton":
			puntos = (int) (1.91E-05*Math.pow((15600-marca), 2));
			break;
		case "2km Marcha":
			// Multiplying by 1.5 maps a 2km walk time onto the 3km walk constants that follow. The
			// inverse reverses this with 2/3.
			marca = marca*1.5f; //adaptacion a la distancia real
			puntos = (int) (0.001209*Math.pow((1650-marca), 2));
			break;
		case "3km Marcha":
			puntos = (int) (0.001209*Math.pow((1650-marca), 2));
			break;	
		///////////////////////////////////////////////////FUERA PISTA///////////////////////////////////////////////////////////////////////////////////////
		case "Altura":
			// Field events score a*(b + marca)^2 minus an offset, so a longer mark scores more.
			// For example, 2.10 gives 32.29*13.634^2 - 5000, about 1002. Small marks make the
			// result negative, and the cast truncates toward zero, so -0.7 becomes 0.
			puntos = (int) (32.29*Math.pow((11.534+marca), 2) - 5000);
			break;
		case "Pertiga":
			puntos = (int) (3.042*Math.pow((39.39+marca), 2) - 5000);
			break;
		case "Longitud":
			puntos = (int) (1.929*Math.pow((48.41+marca), 2)- 5000);
			break;
		case "Triple Salto":
			puntos = (int) (0.4611*Math.pow((98.63+marca), 2) - 5000);
			break;
		case "Peso":
			// Throws subtract 20000 instead of 5000, and the inverse adds the same offset back
			// before the square root, so each forward and inverse pair must be edited together.
			puntos = (int) (0.042172*Math.pow((687.7+marca), 2) - 20000);
			break;
		case "Disco":
			puntos = (int) (0.004007*Math.pow((2232.6+marca), 2) - 20000);
			break;
		case "Martillo":
			puntos = (int) (0.0028038*Math.pow((2669.4+marca), 2) - 20000);
			break;
		case "Jabalina":
			puntos = (int) (0.0023974*Math.pow((2886.8+marca), 2) - 20000);
			break;
		case "Heptathlon PC":
			// Heptathlon PC and Decathlon appear only in this men's table; the women's table has
			// Pentathlon PC and Heptathlon instead. An event name from one sex's table therefore
			// scores 0 in the other.
			puntos = (int) (1.752E-06*Math.pow((53175+marca), 2) - 5000);
			break;
		case "Decathlon":
			puntos = (int) (9.7749E-07*Math.pow((71170+marca), 2) - 5000);
			break;
		//////////////////////////////////FAMILIARIZACIÓN BENJAMÍN/////////////////////////////////////////////////	
		case "50 Benj - FAM":  
			// FAM time events are linear: one point plus one per 0.02 step below 16.28. A time of
			// 10.28 gives 1 + 6.00/0.02 = 301, 16.30 gives 1 - 1 = 0, and slower times go
			// negative. Float rounding can move the truncated result by one near step boundaries.
			puntos =(int)(1+((16.28 - marca)/0.02)); 
			break;
		case "500 Benj - FAM":
			puntos =(int)(1+((182.8 - marca)/0.2)); 
			break;
		case "1000 Marcha Benj - FAM": 
			puntos =(int)(1+((594.4 - marca)/0.6)); 
			break;
		case "Altura Benj - FAM":
			// FAM jumps and throws are straight lines in marca. This one works out to 1000*marca -
			// 700, so 1.00 scores 300 and marks under about 0.70 score 0 or less.
			puntos =(int)(1000*marca+500-1200); 
			break;
		case "Longitud Benj - FAM":
			puntos =(int)(166.66666666666669*marca+500-666.6666666666667); 
			break;
		case "Peso Benj - FAM":
			// The net line is about 66.67*marca - 10, reaching 0 near marca 0.15. The long
			// decimals leave results close to integer boundaries, where truncation can lose a
			// point.
			puntos =(int)(66.66666666666667*marca+500-510.00000000000006); 
			break;
		case "1000 Benj - FAM": 
			puntos =(int)(1+((389.6 - marca)/0.4)); 
			break;
		/////////////////////////////////////////////FAMILIARIZACIÓN ALEVÍN/////////////////////////////////////////
		case "60 Alv - FAM":  
			puntos =(int)(1+((15.135 - marca)/0.015)); 
			break;
		case "600 Alv - FAM":
			puntos =(int)(1+((177.35 - marca)/0.15)); 
			break;
		case "1000 Marcha Alv - FAM": 
			puntos =(int)(1+((496.6 - marca)/0.4)); 
			break;
		case "Altura Alv - FAM":
			puntos =(int)(500*marca+500-725); 
			break;
		case "Longitud Alv - FAM":
			puntos =(int)(100*marca+500-500); 
			break;
		case "Peso Alv - FAM":
			puntos =(int)(50*marca+500-575); 
			break;
		case "2000 Marcha Alv - FAM": 
			// The step here is 1, so each unit under 1096 adds one point; 1000 scores 97.
			puntos =(int)(1+((1096 - marca)/1)); 
			break;
		case "500 Alv - FAM":
			puntos =(int)(1+((174.8 - marca)/0.2)); 
			break;
		case "1000 Alv - FAM": 
			puntos =(int)(1+((331.7 - marca)/0.3)); 
			break;	
		}
		// The inverse methods have no FAM cases, so these events can be scored but not used as a
		// convertirMarca target; such a target returns 0.
		return puntos;
	}
	
	/**
	 * Inverse of formulasIAAFMasc: solves the same formula for the mark. Timed events use b -
	 * sqrt(points/a), and field and combined events use sqrt((points + offset)/a) - b. Because the
	 * forward method truncated the score, a round trip drifts: 10.5 in 100m scores 1040 and comes
	 * back as about 10.502.
	 */
	public float formulasIAAFMasc2(float puntos, String evento) {
		//variables
		float marca = 0;
		
		// As in the forward table, there is no default branch: an unknown event returns 0 and a
		// null one throws NullPointerException.
		switch (evento) {
		/////////////////////////////////////////////////////////////////////PISTA/////////////////////////////////////////////////////////////////////////////////
		case "50m":
			// Math.sqrt returns NaN for negative input, so negative points give a NaN mark here.
			// With 0 points the mark is the constant itself, 9.2.
			marca =(float) (9.2-Math.sqrt(puntos/95.8));
			break;
		case "55m":
			marca =(float) (10-Math.sqrt(puntos/78.9));
			break;
		case "60m":
			marca =(float) (10.7-Math.sqrt(puntos/68.6));
			break;
		case "80m":
			marca =(float) (10.7-Math.sqrt(puntos/68.6));
			// Turns a 60m-equivalent time back into 80m with 80/60. Because marca is float, the
			// expression runs in float arithmetic left to right and does not truncate. 702 points
			// give 7.501 and then about 10.001.
			marca = marca*80/60; //adaptacion a la distancia real
			break;
		case "100m":
			// Of the two marks the forward parabola maps to a given score, only the one below 17
			// is returned.
			marca =(float) (17-Math.sqrt(puntos/24.63));
			break;
		case "150m":
			marca =(float) (35.5-Math.sqrt(puntos/5.08));
			// 150/200 rescales the 200m-equivalent time to 150m. 1220 points give 35.5 - 15.497,
			// about 20.003, and then about 15.002.
			marca = marca*150/200; //adaptacion a la distancia real
			break;
		case "200m":
			marca =(float) (35.5-Math.sqrt(puntos/5.08));
			break;
		case "300m":
			marca =(float) (57.2-Math.sqrt(puntos/1.83));
			break;
		case "400m":
			marca =(float) (79-Math.sqrt(puntos/1.021));
			break;
		case "500m":
			marca =(float) (106-Math.sqrt(puntos/0.565));
			break;
		case "600m":
			marca =(float) (131-Math.sqrt(puntos/0.367));
			break;
		case "800m":
			marca =(float) (182-Math.sqrt(puntos/0.198));
			break;
		case "1000m":
			marca =(float) (240-Math.sqrt(puntos/0.1074));
			break;
		case "1500m":
			marca =(float) (385-Math.sqrt(puntos/0.04066));
			break;
		case "Milla":
			marca =(float) (415-Math.sqrt(puntos/0.0351));
			break;
		case "2000m":
			marca =(float) (528-Math.sqrt(puntos/0.02181));
			break;
		case "2 Millas":
			marca =(float) (904.8-Math.sqrt(puntos/0.00703));
			break;
		case "3000m":
			marca =(float) (840-Math.sqrt(puntos/0.00815));
			break;
		case "5000m":
			marca =(float) (1440-Math.sqrt(puntos/0.002778));
			break;
		case "10000m":
			marca =(float) (3150-Math.sqrt(puntos/0.000524));
			break;
		case "25km":
			marca =(float) (8536-Math.sqrt(puntos/6.765E-05));
			break;
		case "50km Marcha":
			marca =(float) (37200-Math.sqrt(puntos/2.124E-06));
			break;
		case "100km":
			marca =(float) (48600-Math.sqrt(puntos/1.765E-06));
			break;
		case "200m PC":
			marca =(float) (36-Math.sqrt(puntos/5.04));
			break;
		case "300m PC":
			marca =(float) (58-Math.sqrt(puntos/1.803));
			break;
		case "400m PC":
			marca =(float) (80.6-Math.sqrt(puntos/0.981));
			break;
		case "600m PC":
			marca =(float) (131-Math.sqrt(puntos/0.39));
			break;
		case "800m PC":
			marca =(float) (184-Math.sqrt(puntos/0.1974));
			break;
		case "1000m PC":
			marca =(float) (240-Math.sqrt(puntos/0.1139));
			break;
		case "1500m PC":
			marca =(float) (386-Math.sqrt(puntos/0.042));
			break;
		case "Milla PC":
			marca =(float) (415-Math.sqrt(puntos/0.0369));
			break;
		case "2000m PC":
			marca =(float) (528-Math.sqrt(puntos/0.0226));
			break;
		case "2 Millas PC":
			marca =(float) (907-Math.sqrt(puntos/0.00721));
			break;
		case "3000m PC":
			marca =(float) (840-Math.sqrt(puntos/0.008322));
			break;
		case "5000m PC":
			marca =(float) (1440-Math.sqrt(puntos/0.0029));
			break;
		case "50mv":
			marca =(float) (12.35-Math.sqrt(puntos/34.2));
			break;
		case "55mv":
			marca =(float) (13.35-Math.sqrt(puntos/30.07));
			break;
		case "60mv":
			marca =(float) (14.6-Math.sqrt(puntos/23.9));
			break;
		case "80mv":
			marca =(float) (14.6-Math.sqrt(puntos/23.9));
			marca = marca*80/60; //adaptacion a la distancia real
			break;
		case "110mv/100mv":
			marca =(float) (25.8-Math.sqrt(puntos/7.66));
			break;
		case "220mv":
			marca =(float) (95.5-Math.sqrt(puntos/0.546));
			// 220/400 reverses the 400/220 stretch applied when scoring 220mv.
			marca = marca*220/400; //adaptacion a la distancia real
			break;
		case "300mv":
			marca =(float) (95.5-Math.sqrt(puntos/0.546));
			marca = marca*300/400; //adaptacion a la distancia real
			break;
		case "400mv":
			marca =(float) (95.5-Math.sqrt(puntos/0.546));
			break;
		case "2000m Obst.":
			marca =(float) (660-Math.sqrt(puntos/0.01023));
			break;
		case "3000m Obst.":
			marca =(float) (1020-Math.sqrt(puntos/0.004316));
			break;
		case "4x200m PC":
			marca =(float) (144-Math.sqrt(puntos/0.312));
			break;
		case "4x400m PC":
			marca =(float) (340-Math.sqrt(puntos/0.0489));
			break;
		case "4x100m":
			marca =(float) (69.5-Math.sqrt(puntos/1.236));
			break;
		case "4x200m":
			marca =(float) (144-Math.sqrt(puntos/0.29767));
			break;
		case "4x400m":
			marca =(float) (334-Math.sqrt(puntos/0.05026));
			break;
		//////////////////////////////////////////////////////////////FIN PISTA////////////////////////////////////////////////////////////////////////	
			
		//////////////////////////////////////////////////////////////INICIO CALLE///////////////////////////////////////////////////////////////////
		case "10km":
			marca =(float) (3150-Math.sqrt(puntos/0.00052841));
			break;
		case "15km":
			marca =(float) (4868-Math.sqrt(puntos/0.0002162));
			break;
		case "10 Millas":
			marca =(float) (5250-Math.sqrt(puntos/0.0001852));
			break;
		case "20km":
			marca =(float) (6629-Math.sqrt(puntos/0.0001147));
			break;
		case "30km":
			marca =(float) (10531-Math.sqrt(puntos/4.353E-05));
			break;
		case "5km Marcha":
			marca =(float) (2760-Math.sqrt(puntos/0.000436));
			break;
		case "10km Marcha":
			marca =(float) (5580-Math.sqrt(puntos/0.0001118));
			break;
		case "20km Marcha":
			marca =(float) (11400-Math.sqrt(puntos/2.735E-05));
			break;
		case "30km Marcha": 
			marca =(float) (19110-Math.sqrt(puntos/8.93E-06));
			break;
		case "35km Marcha":
			marca =(float) (23400-Math.sqrt(puntos/5.76E-06));
			break;
		case "Media Maraton":
			marca =(float) (7020-Math.sqrt(puntos/1.02E-04));
			break;
		case "Maraton":
			marca =(float) (15600-Math.sqrt(puntos/1.91E-05));
			break;
		case "2km Marcha":
			marca =(float) (1650-Math.sqrt(puntos/0.001209));
			// 2f/3 keeps float division; the integer form 2/3 would be 0 and would zero every 2km
			// walk result.
			marca *= (2f/3); //adaptacion a la distancia real
			break;
		case "3km Marcha":
			marca =(float) (1650-Math.sqrt(puntos/0.001209));
			break;
		///////////////////////////////////////////////////FUERA PISTA///////////////////////////////////////////////////////////////////////////////////////
		case "Altura":
			// Adds back the 5000 subtracted on scoring: 1002 points give sqrt(6002/32.29) -
			// 11.534, about 2.10.
			marca =(float) (Math.sqrt((puntos+5000)/32.29) - 11.534);
			break;
		case "Pertiga":
			marca =(float) (Math.sqrt((puntos+5000)/3.042) - 39.39);
			break;
		case "Longitud":
			marca =(float) (Math.sqrt((puntos+5000)/1.929) - 48.41);
			break;
		case "Triple Salto":
			marca =(float) (Math.sqrt((puntos+5000)/0.4611) - 98.63);
			break;
		case "Peso":
			// Throws add back 20000. Points below -20000 make the root argument negative and the
			// mark NaN.
			marca =(float) (Math.sqrt((puntos+20000)/0.042172) - 687.7);
			break;
		case "Disco":
			marca =(float) (Math.sqrt((puntos+20000)/0.004007) - 2232.6);
			break;
		case "Martillo":
			marca =(float) (Math.sqrt((puntos+20000)/0.0028038) - 2669.4);
			break;
		case "Jabalina":
			marca =(float) (Math.sqrt((puntos+20000)/0.0023974) - 2886.8);
			break;
		case "Heptathlon PC":
			// Combined events use the same shape, with the constant 53175 subtracted after the
			// root.
			marca =(float) (Math.sqrt((puntos+5000)/1.752E-06) - 53175);
			break;
		case "Decathlon":
			marca =(float) (Math.sqrt((puntos+5000)/9.7749E-07) - 71170);
			break;
		}
		// The double computation is narrowed to float, so marks near the large road and walk
		// constants keep only about seven significant digits.
		return marca;
	}
	
/**
 * Women's forward table, built like formulasIAAFMasc but with its own constants. obtenerPuntos and
 * convertirMarca reach it whenever sexo is anything other than "M". Its event set differs: it has
 * no "35km Marcha", and it has Pentathlon PC and Heptathlon in place of Heptathlon PC and
 * Decathlon.
 */
public int formulasIAAFFem(float marca, String evento) {
	//variables
	int puntos = 0;
		
		// The same matching rules apply: exact strings and no default, so a missing event yields 0
		// and a null one throws.
		switch (evento) {
		/////////////////////////////////////////////////////////////////////PISTA/////////////////////////////////////////////////////////////////////////////////
		case "50m":
			// For example, 7.0 scores 33.03*5.1^2 = 859.1, truncated to 859.
			puntos = (int) (33.03*Math.pow((12.1-marca), 2));
			break;
		case "55m":
			puntos = (int) (27.68*Math.pow((13.15-marca), 2));
			break;
		case "60m":
			puntos = (int) (24.9*Math.pow((14-marca), 2));
			break;
		case "80m":
			// 0.75 maps an 80m time onto the 60m constants, as in the men's table: 10.0 becomes
			// 7.5 and scores 24.9*6.5^2 = 1052.0, so 1052.
			marca = marca*0.75f; //adaptacion a la distancia real
			puntos = (int) (24.9*Math.pow((14-marca), 2));
			break;
		case "100m":
			puntos = (int) (9.92*Math.pow((22-marca), 2));
			break;
		case "150m":
			marca = marca*(200/150f); //adaptacion a la distancia real
			puntos = (int) (2.242*Math.pow((45.5-marca), 2));
			break;
		case "200m":
			puntos = (int) (2.242*Math.pow((45.5-marca), 2));
			break;
		case "300m":
			puntos = (int) (0.7*Math.pow((77-marca), 2));
			break;
		case "400m":
			puntos = (int) (0.335*Math.pow((110-marca), 2));
			break;
		case "500m":
			puntos = (int) (0.1714*Math.pow((150.5-marca), 2));
			break;
		case "600m":
			puntos = (int) (0.1192*Math.pow((184-marca), 2));
			break;
		case "800m":
			puntos = (int) (0.0688*Math.pow((250-marca), 2));
			break;
		case "1000m":
			puntos = (int) (0.0382*Math.pow((330-marca), 2));
			break;
		case "1500m":
			puntos = (int) (0.0134*Math.pow((540-marca), 2));
			break;
		case "Milla":
			puntos = (int) (0.01165*Math.pow((580-marca), 2));
			break;
		case "2000m":
			puntos = (int) (0.006766*Math.pow((750-marca), 2));
			break;
		case "2 Millas":
			puntos = (int) (0.002157*Math.pow((1296.3-marca), 2));
			break;
		case "3000m":
			puntos = (int) (0.002539*Math.pow((1200-marca), 2));
			break;
		case "5000m":
			puntos = (int) (0.000808*Math.pow((2100-marca), 2));
			break;
		case "10000m":
			puntos = (int) (0.0001712*Math.pow((4500-marca), 2));
			break;
		case "25km":
			puntos = (int) (2.28E-05*Math.pow((12144-marca), 2));
			break;
		case "50km Marcha":
			puntos = (int) (1.96E-06*Math.pow((39952-marca), 2));
			break;
		case "100km":
			puntos = (int) (8.74E-07*Math.pow((61200-marca), 2));
			break;
		case "200m PC":
			puntos = (int) (1.962*Math.pow((47.5-marca), 2));
			break;
		case "300m PC":
			puntos = (int) (0.6595*Math.pow((79-marca), 2));
			break;
		case "400m PC":
			puntos = (int) (0.3224*Math.pow((112-marca), 2));
			break;
		case "600m PC":
			puntos = (int) (0.1063*Math.pow((190.35-marca), 2));
			break;
		case "800m PC":
			puntos = (int) (0.0572*Math.pow((264-marca), 2));
			break;
		case "1000m PC":
			puntos = (int) (0.03473*Math.pow((340.4-marca), 2));
			break;
		case "1500m PC":
			puntos = (int) (0.01365*Math.pow((540-marca), 2));
			break;
		case "Milla PC":
			puntos = (int) (0.01154*Math.pow((585.5-marca), 2));
			break;
		case "2000m PC":
			puntos = (int) (0.00685*Math.pow((752.2-marca), 2));
			break;
		case "2 Millas PC":
			puntos = (int) (0.002202*Math.pow((1296.3-marca), 2));
			break;
		case "3000m PC":
			puntos = (int) (0.00259*Math.pow((1200-marca), 2));
			break;
		case "5000m PC":
			puntos = (int) (0.000825*Math.pow((2100-marca), 2));
			break;
		// This case sits before 50mv, but the order of case labels does not affect matching. 80mv
		// reuses the 60mv constants after the same 0.75 scaling.
		case "80mv":
			marca = marca*0.75f; //adaptacion a la distancia real
			puntos = (int) (11.16*Math.pow((18.2-marca), 2));
			break;
		case "50mv":
			puntos = (int) (16.2*Math.pow((15.3-marca), 2));
			break;
		case "55mv":
			puntos = (int) (13.19*Math.pow((16.8-marca), 2));
			break;
		case "60mv":
			puntos = (int) (11.16*Math.pow((18.2-marca), 2));
			break;
		case "110mv/100mv":
			puntos = (int) (3.98*Math.pow((30-marca), 2));
			break;
		// 300mv and 220mv below both reach the 400mv constants 0.208567 and 130, after scaling by
		// 400/300f or 400/220f.
		case "300mv":
			marca = marca*(400/300f); //adaptacion a la distancia real
			puntos = (int) (0.208567*Math.pow((130-marca), 2));
			break;
		case "400mv":
			puntos = (int) (0.208567*Math.pow((130-marca), 2));
			break;
		case "220mv":
			marca = marca*(400/220f); //adaptacion a la distancia real
			puntos = (int) (0.208567*Math.pow((130-marca), 2));
			break;
		case "2000m Obst.":
			puntos = (int) (0.0045*Math.pow((880-marca), 2));
			break;
		case "3000m Obst.":
			puntos = (int) (0.001323*Math.pow((1510-marca), 2));
			break;
		case "4x200m PC":
			puntos = (int) (0.0826*Math.pow((212-marca), 2));
			break;
		case "4x400m PC":
			puntos = (int) (0.0155*Math.pow((484-marca), 2));
			break;
		case "4x100m":
			puntos = (int) (0.3895*Math.pow((98-marca), 2));
			break;
		case "4x200m":
			puntos = (int) (0.0795*Math.pow((212-marca), 2));
			break;
		case "4x400m":
			puntos = (int) (0.01562*Math.pow((480-marca), 2));
			break;
		//////////////////////////////////////////////////////////////FIN PISTA///////////////////////////////////////////////////////////////	
				
		//////////////////////////////////////////////////////////////INICIO CALLE///////////////////////////////////////////////////////////
		case "10km":
			puntos = (int) (0.0001742*Math.pow((4500-marca), 2));
			break;
		case "15km":
			puntos = (int) (7.32E-05*Math.pow((6905-marca), 2));
			break;
		case "10 Millas":
			puntos = (int) (6.3E-05*Math.pow((7438-marca), 2));
			break;
		case "20km":
			puntos = (int) (3.96E-05*Math.pow((9357-marca), 2));
			break;
		case "30km":
			puntos = (int) (1.426E-05*Math.pow((15123-marca), 2));
			break;
		case "5km Marcha":
			puntos = (int) (0.0003246*Math.pow((3140-marca), 2));
			break;
		case "10km Marcha":
			puntos = (int) (7.79E-05*Math.pow((6437-marca), 2));
			break;
		case "20km Marcha":
			puntos = (int) (1.87E-05*Math.pow((13200-marca), 2));
			break;
		case "30km Marcha": 
			puntos = (int) (6.9E-06*Math.pow((21545-marca), 2));
			break;
		case "Media Maraton":
			puntos = (int) (3.53E-05*Math.pow((9900-marca), 2));
			break;
		case "Maraton":
			puntos = (int) (5.95E-06*Math.pow((22800-marca), 2));
			break;
		case "2km Marcha":
			// Uses the same 1.5 mapping onto the 3km walk constants as the men's table, here with
			// 1871 and 0.000881.
			marca = marca*1.5f; //adaptacion a la distancia real
			puntos = (int) (0.000881*Math.pow((1871-marca), 2));
			break;
		case "3km Marcha":
			puntos = (int) (0.000881*Math.pow((1871-marca), 2));
			break;
		///////////////////////////////////////////////////FUERA PISTA///////////////////////////////////////////////////////////////////////////////////////
		case "Altura":
			// For example, 1.80 gives 39.34*12.374^2 - 5000 = 1023.58, so 1023 points.
			puntos = (int) (39.34*Math.pow((10.574+marca), 2) - 5000);
			break;
		case "Pertiga":
			puntos = (int) (3.953*Math.pow((34.83+marca), 2) - 5000); 
			break;
		case "Longitud":
			puntos = (int) (1.966*Math.pow((49.24+marca), 2) - 5000); 
			break;
		case "Triple Salto":
			puntos = (int) (0.4282*Math.pow((105.53+marca), 2) - 5000);
			break;
		case "Peso":
			puntos = (int) (0.0462*Math.pow((657.53+marca), 2) - 20000);
			break;
		case "Disco":
			puntos = (int) (0.0040277*Math.pow((2227.3+marca), 2) - 20000);
			break;
		case "Martillo":
			puntos = (int) (0.0030965*Math.pow((2540+marca), 2) - 20000);
			break;
		case "Jabalina":
			puntos = (int) (0.004073*Math.pow((2214.9+marca), 2) - 20000);
			break;
		case "Pentathlon PC":
			puntos = (int) (2.9445E-06*Math.pow((41033+marca), 2) - 5000);
			break;
		case "Heptathlon":
			puntos = (int) (1.581E-06*Math.pow((55990+marca), 2) - 5000);
			break;
		
		///////////////////////////////////FAMILIARIZACION BENJAMIN/////////////////////////////////////////////////	
		case "50 Benj - FAM":  
			// The FAM rows repeat the men's constants exactly, so a FAM mark scores the same
			// whatever sexo holds.
			puntos =(int)(1+((16.28 - marca)/0.02)); 
			break;
		case "500 Benj - FAM":
			puntos =(int)(1+((182.8 - marca)/0.2)); 
			break;
		case "1000 Marcha Benj - FAM": 
			puntos =(int)(1+((594.4 - marca)/0.6)); 
			break;
		case "Altura Benj - FAM":
			puntos =(int)(1000*marca+500-1200); 
			break;
		case "Longitud Benj - FAM":
			puntos =(int)(166.66666666666669*marca+500-666.6666666666667); 
			break;
		case "Peso Benj - FAM":
			puntos =(int)(66.66666666666667*marca+500-510.00000000000006); 
			break;
		case "1000 Benj - FAM": 
			puntos =(int)(1+((389.6 - marca)/0.4)); 
			break;
			///////////////////////////////////FAMILIARIZACION ALEVIN/////////////////////////////////////////////////
		case "60 Alv - FAM":  
			puntos =(int)(1+((15.135 - marca)/0.015)); 
			break;
		case "600 Alv - FAM":
			puntos =(int)(1+((177.35 - marca)/0.15)); 
			break;
		case "1000 Marcha Alv - FAM": 
			puntos =(int)(1+((496.6 - marca)/0.4)); 
			break;
		case "Altura Alv - FAM":
			puntos =(int)(500*marca+500-725); 
			break;
		case "Longitud Alv - FAM":
			puntos =(int)(100*marca+500-500); 
			break;
		case "Peso Alv - FAM":
			puntos =(int)(50*marca+500-575); 
			break;
		case "2000 Marcha Alv - FAM": 
			puntos =(int)(1+((1096 - marca)/1)); 
			break;
		case "500 Alv - FAM":
			puntos =(int)(1+((174.8 - marca)/0.2)); 
			break;
		case "1000 Alv - FAM": 
			puntos =(int)(1+((331.7 - marca)/0.3)); 
			break;	
		}
		// Returns 0 for unmatched events, as the men's table does.
		return puntos;
	}
/**
 * Women's inverse, paired case by case with formulasIAAFFem. Changing a constant in one without
 * the other breaks the round trip that convertirMarca depends on. Like the men's inverse, it has
 * no FAM cases.
 */
public float formulasIAAFFem2(float puntos, String evento) {
	//variables
	float marca = 0;
	
	// Labels must match exactly, there is no default, and a null evento throws
	// NullPointerException.
	switch (evento) {
	/////////////////////////////////////////////////////////////////////PISTA/////////////////////////////////////////////////////////////////////////////////
	case "50m":
		// 859 points give 12.1 - sqrt(859/33.03), about 7.00, recovering the mark from the forward
		// example.
		marca =(float) (12.1-Math.sqrt(puntos/33.03));
		break;
	case "55m":
		marca =(float) (13.15-Math.sqrt(puntos/27.68));
		break;
	case "60m":
		marca =(float) (14-Math.sqrt(puntos/24.9));
		break;
	case "80m":
		marca =(float) (14-Math.sqrt(puntos/24.9));
		marca = marca*80/60; //adaptacion a la distancia real
		break;
	case "100m":
		marca =(float) (22-Math.sqrt(puntos/9.92));
		break;
	case "150m":
		marca =(float) (45.5-Math.sqrt(puntos/2.242));
		marca = marca*150/200; //adaptacion a la distancia real
		break;
	case "200m":
		marca =(float) (45.5-Math.sqrt(puntos/2.242));
		break;
	case "300m":
		marca =(float) (77-Math.sqrt(puntos/0.7));
		break;
	case "400m":
		marca =(float) (110-Math.sqrt(puntos/0.335));
		break;
	case "500m":
		marca =(float) (150.5-Math.sqrt(puntos/0.1714));
		break;
	case "600m":
		marca =(float) (184-Math.sqrt(puntos/0.1192));
		break;
	case "800m":
		marca =(float) (250-Math.sqrt(puntos/0.0688));
		break;
	case "1000m":
		marca =(float) (330-Math.sqrt(puntos/0.0382));
		break;
	case "1500m":
		marca =(float) (540-Math.sqrt(puntos/0.0134));
		break;
	case "Milla":
		marca =(float) (580-Math.sqrt(puntos/0.01165));
		break;
	case "2000m":
		marca =(float) (750-Math.sqrt(puntos/0.006766));
		break;
	case "2 Millas":
		marca =(float) (1296.3-Math.sqrt(puntos/0.002157));
		break;
	case "3000m":
		marca =(float) (1200-Math.sqrt(puntos/0.002539));
		break;
	case "5000m":
		marca =(float) (2100-Math.sqrt(puntos/0.000808));
		break;
	case "10000m":
		marca =(float) (4500-Math.sqrt(puntos/0.0001712));
		break;
	case "25km":
		marca =(float) (12144-Math.sqrt(puntos/2.28E-05));
		break;
	case "50km Marcha":
		marca =(float) (39952-Math.sqrt(puntos/1.96E-06));
		break;
	case "100km":
		marca =(float) (61200-Math.sqrt(puntos/8.74E-07));
		break;
	case "200m PC":
		marca =(float) (47.5-Math.sqrt(puntos/1.962));
		break;
	case "300m PC":
		marca =(float) (79-Math.sqrt(puntos/0.6595));
		break;
	case "400m PC":
		marca =(float) (112-Math.sqrt(puntos/0.3224));
		break;
	case "600m PC":
		marca =(float) (190.35-Math.sqrt(puntos/0.1063));
		break;
	case "800m PC":
		marca =(float) (264-Math.sqrt(puntos/0.0572));
		break;
	case "1000m PC":
		marca =(float) (340.4-Math.sqrt(puntos/0.03473));
		break;
	case "1500m PC":
		marca =(float) (540-Math.sqrt(puntos/0.01365));
		break;
	case "Milla PC":
		marca =(float) (585.5-Math.sqrt(puntos/0.01154));
		break;
	case "2000m PC":
		marca =(float) (752.2-Math.sqrt(puntos/0.00685));
		break;
	case "2 Millas PC":
		marca =(float) (1296.3-Math.sqrt(puntos/0.002202));
		break;
	case "3000m PC":
		marca =(float) (1200-Math.sqrt(puntos/0.00259));
		break;
	case "5000m PC":
		marca =(float) (2100-Math.sqrt(puntos/0.000825));
		break;
	case "80mv":
		marca =(float) (18.2-Math.sqrt(puntos/11.16));
		// 80/60 reverses the 0.75 scaling applied when scoring.
		marca = marca*80/60; //adaptacion a la distancia real
		break;
	case "50mv":
		marca =(float) (15.3-Math.sqrt(puntos/16.2));
		break;
	case "55mv":
		marca =(float) (16.8-Math.sqrt(puntos/13.19));
		break;
	case "60mv":
		marca =(float) (18.2-Math.sqrt(puntos/11.16));
		break;
	case "110mv/100mv":
		marca =(float) (30-Math.sqrt(puntos/3.98));
		break;
	case "220mv":
		// 220mv, 300mv and 400mv share the root 130 - sqrt(points/0.208567) and differ only in the
		// final 220/400 or 300/400 scaling.
		marca =(float) (130-Math.sqrt(puntos/0.208567));
		marca = marca*220/400; //adaptacion a la distancia real
		break;
	case "300mv":
		marca =(float) (130-Math.sqrt(puntos/0.208567));
		marca = marca*300/400; //adaptacion a la distancia real
		break;
	case "400mv":
		marca =(float) (130-Math.sqrt(puntos/0.208567));
		break;
	case "2000m Obst.":
		marca =(float) (880-Math.sqrt(puntos/0.0045));
		break;
	case "3000m Obst.":
		marca =(float) (1510-Math.sqrt(puntos/0.001323));
		break;
	case "4x200m PC":
		marca =(float) (212-Math.sqrt(puntos/0.0826));
		break;
	case "4x400m PC":
		marca =(float) (484-Math.sqrt(puntos/0.0155));
		break;
	case "4x100m":
		marca =(float) (98-Math.sqrt(puntos/0.3895));
		break;
	case "4x200m":
		marca =(float) (212-Math.sqrt(puntos/0.0795));
		break;
	case "4x400m":
		marca =(float) (480-Math.sqrt(puntos/0.01562));
		break;
	//////////////////////////////////////////////////////////////FIN PISTA/////////////////////////////////////////////////////////////	
		
	//////////////////////////////////////////////////////////////INICIO CALLE////////////////////////////////////////////////////////
	case "10km":
		marca =(float) (4500-Math.sqrt(puntos/0.0001742));
		break;
	case "15km":
		marca =(float) (6905-Math.sqrt(puntos/7.32E-05));
		break;
	case "10 Millas":
		marca =(float) (7438-Math.sqrt(puntos/6.3E-05));
		break;
	case "20km":
		marca =(float) (9357-Math.sqrt(puntos/3.96E-05));
		break;
	case "30km":
		marca =(float) (15123-Math.sqrt(puntos/1.426E-05));
		break;
	case "5km Marcha":
		marca =(float) (3140-Math.sqrt(puntos/0.0003246));
		break;
	case "10km Marcha":
		marca =(float) (6437-Math.sqrt(puntos/7.79E-05));
		break;
	case "20km Marcha":
		marca =(float) (13200-Math.sqrt(puntos/1.87E-05));
		break;
	case "30km Marcha": 
		marca =(float) (21545-Math.sqrt(puntos/6.9E-06));
		break;
	case "Media Maraton":
		marca =(float) (9900-Math.sqrt(puntos/3.53E-05));
		break;
	case "Maraton":
		marca =(float) (22800-Math.sqrt(puntos/5.95E-06));
		break;
	case "2km Marcha":
		marca =(float) (1871-Math.sqrt(puntos/0.000881));
		// 2f/3 forces float division, reversing the 1.5 applied on scoring.
		marca *= (2f/3); //adaptacion a la distancia real
		break;
	case "3km Marcha":
		marca =(float) (1871-Math.sqrt(puntos/0.000881));
		break;
	//////////////////////////////////////////////////////FUERA PISTA///////////////////////////////////////////////////////////////////////////////////////
	case "Altura":
		// Adds back the 5000: 1023 points give sqrt(6023/39.34) - 10.574, about 1.80.
		marca =(float) (Math.sqrt((puntos+5000)/39.34) - 10.574);
		break;
	case "Pertiga":
		marca =(float) (Math.sqrt((puntos+5000)/3.953) - 34.83);
		break;
	case "Longitud":
		marca =(float) (Math.sqrt((puntos+5000)/1.966) - 49.24);
		break;
	case "Triple Salto":
		marca =(float) (Math.sqrt((puntos+5000)/0.4282) - 105.53);
		break;
	case "Peso":
		marca =(float) (Math.sqrt((puntos+20000)/0.0462) - 657.53);
		break;
	case "Disco":
		marca =(float) (Math.sqrt((puntos+20000)/0.0040277) - 2227.3);
		break;
	case "Martillo":
		marca =(float) (Math.sqrt((puntos+20000)/0.0030965) - 2540);
		break;
	case "Jabalina":
		marca =(float) (Math.sqrt((puntos+20000)/0.004073) - 2214.9);
		break;
	case "Pentathlon PC":
		// Pentathlon PC and Heptathlon exist only in the women's tables, so passing Decathlon as
		// prueba2 on this branch returns 0.
		marca =(float) (Math.sqrt((puntos+5000)/2.9445E-06) - 41033);
		break;
	case "Heptathlon":
		marca =(float) (Math.sqrt((puntos+5000)/1.581E-06) - 55990);
		break;
	}
	// 0 here means no case matched, and NaN means a negative root argument.
	return marca;
}

}
