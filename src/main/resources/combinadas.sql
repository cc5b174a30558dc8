-- Estructura de la base de datos combinadas (sin datos): mariadb < src/main/resources/combinadas.sql
CREATE DATABASE IF NOT EXISTS combinadas CHARACTER SET utf8mb4;
USE combinadas;

-- solrilin.Solrilin lee SELECT * FROM marcas, licencias por posicion: no cambiar el orden.
CREATE TABLE IF NOT EXISTS marcas (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  prueba VARCHAR(100) NOT NULL,
  tipoInstalacion VARCHAR(2) NOT NULL DEFAULT 'AL',
  puesto VARCHAR(10) NOT NULL DEFAULT '',
  marca DECIMAL(10,3) NOT NULL DEFAULT 0,
  marcaReal VARCHAR(20) NOT NULL,
  manual VARCHAR(2) NOT NULL DEFAULT 'NO',
  viento VARCHAR(10) NOT NULL DEFAULT '',
  nombre VARCHAR(100) NOT NULL,
  fechaNac DATE NOT NULL,
  categoria VARCHAR(20) NOT NULL DEFAULT '',
  licencia VARCHAR(20) NOT NULL DEFAULT '',
  federacion VARCHAR(50) NOT NULL DEFAULT '',
  club VARCHAR(100) NOT NULL DEFAULT '',
  observaciones VARCHAR(100) NOT NULL DEFAULT '',
  lugarPrueba VARCHAR(100) NOT NULL DEFAULT '',
  fechaPrueba DATE NOT NULL
);

CREATE TABLE IF NOT EXISTS licencias (
  nombre VARCHAR(100) NOT NULL,
  fechaNac DATE NOT NULL,
  categoria VARCHAR(20) NOT NULL,
  licencia VARCHAR(20) NOT NULL DEFAULT '',
  club VARCHAR(100) NOT NULL
);

CREATE TABLE IF NOT EXISTS marcas_aux (
  evento VARCHAR(100) NOT NULL,
  prueba VARCHAR(100) NOT NULL,
  tipoInstalacion VARCHAR(2) NOT NULL,
  marca DECIMAL(10,3) NOT NULL,
  marcaReal VARCHAR(20) NOT NULL,
  manual VARCHAR(2) NOT NULL,
  viento VARCHAR(10) NOT NULL,
  nombre VARCHAR(100) NOT NULL,
  fechaNac DATE NOT NULL,
  categoria VARCHAR(20) NOT NULL,
  licencia VARCHAR(20) NOT NULL,
  federacion VARCHAR(50) NOT NULL,
  club VARCHAR(100) NOT NULL,
  lugarPrueba VARCHAR(100) NOT NULL,
  fechaPrueba DATE NOT NULL,
  puntos INT NOT NULL
);

-- categorias: "CATEGORIA=numPruebas" separadas por espacios, p. ej. "SM=3 SF=3".
CREATE TABLE IF NOT EXISTS competicion (
  competicion VARCHAR(100) NOT NULL PRIMARY KEY,
  sexo VARCHAR(1) NOT NULL,
  categorias VARCHAR(200) NOT NULL,
  numAtletasPorPrueba INT NOT NULL DEFAULT 0,
  fechaInicioMarca DATE NOT NULL,
  fechaFinMarca DATE NOT NULL
);

-- tabla, tablaOtraInstalacion y tablaUnica: nombres de prueba de mileVik.Conversion; sexo M o F.
CREATE TABLE IF NOT EXISTS ligas (
  competicion VARCHAR(100) NOT NULL,
  evento VARCHAR(100) NOT NULL,
  pruebaRanking VARCHAR(100) NOT NULL,
  distancia INT NOT NULL DEFAULT 0,
  tabla VARCHAR(50) NOT NULL,
  tablaOtraInstalacion VARCHAR(50) NOT NULL DEFAULT '',
  tablaUnica VARCHAR(50) NOT NULL DEFAULT '',
  sexo VARCHAR(1) NOT NULL
);

-- Una fila por prueba de cada combinada. orden y ordenEvento dan la columna del Excel (columna = orden + 1);
-- formula 0 puntua por Tablas/Combinadas/<tabla>.txt, -1 copia la marca; ordenConsulta ASC o DESC.
CREATE TABLE IF NOT EXISTS combinadas (
  combinada VARCHAR(100) NOT NULL,
  eventoCombinada VARCHAR(100) NOT NULL,
  ordenEvento INT NOT NULL,
  prueba VARCHAR(100) NOT NULL,
  pruebaRanking VARCHAR(100) NOT NULL,
  distancia INT NOT NULL DEFAULT 0,
  tabla VARCHAR(50) NOT NULL DEFAULT '',
  orden INT NOT NULL,
  formula INT NOT NULL DEFAULT 0,
  ordenConsulta VARCHAR(4) NOT NULL,
  categoria_vet VARCHAR(10) NOT NULL DEFAULT 'TODAS'
);

CREATE TABLE IF NOT EXISTS coef_comb_vet (
  catVet VARCHAR(10) NOT NULL,
  evento VARCHAR(100) NOT NULL,
  coef DOUBLE NOT NULL
);

CREATE TABLE IF NOT EXISTS parciales (
  carrera VARCHAR(100) NOT NULL,
  columna VARCHAR(50) NOT NULL,
  distancia INT NOT NULL
);
