/*
 * Each test calls PriveVex.main with the fixed centre, a radius, a CSV path under a JUnit
 * temporary directory and a split count, then reads the file back. run checks the header and
 * strips it, and offsetKm turns a row into km offsets from the centre so ring distances can be
 * compared with hypot. Failing cases check that usage text is printed or a NumberFormatException
 * is thrown, and that the output file is left absent or untouched.
 */
package priveVex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs PriveVex as a user does and reads the CSV it writes. Distances are checked in km on the
 * program's own scale: 111.2 km a degree of latitude, 111.32·cos(latitude) km a degree of longitude.
 */
class PriveVexTest {
	static final double	LAT	= 12.97;
	static final double	LON	= 77.59;

	@TempDir
	Path	dir;

	List<String> run(String radius, String split) throws Exception {
		// Radius and split go into the file name so the two runs in one test, such as 10km9 and
		// 109, write separate files.
		Path out = dir.resolve("circles" + radius + split + ".csv");
		PriveVex.main(new String[] { "" + LAT, "" + LON, radius, out.toString(), split });
		List<String> lines = Files.readAllLines(out);
		assertEquals("lat,long,radi", lines.get(0));
		return lines.subList(1, lines.size());
	}

	/** Returns {km north, km east} of the centre for a row lat,long,radi. */
	static double[] offsetKm(String row) {
		String[] cols = row.split(",");
		double lat = Double.parseDouble(cols[0]);
		double lon = Double.parseDouble(cols[1]);
		// The east offset uses the cosine of the row's own latitude, not the centre's.
		return new double[] { (lat - LAT) * 111.2, (lon - LON) * 111.32 * Math.cos(Math.toRadians(lat)) };
	}

	@Test
	void tooFewArgumentsPrintUsageAndWriteNothing() throws Exception {
		Path out = dir.resolve("none.csv");
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		PrintStream old = System.out;
		System.setOut(new PrintStream(printed));
		try {
			PriveVex.main(new String[] { "" + LAT, "" + LON, "10km", out.toString() });
		} finally {
			// Restoring in finally keeps a failure from leaving later tests writing into the
			// buffer.
			System.setOut(old);
		}
		assertTrue(printed.toString().startsWith("Usage"));
		assertFalse(Files.exists(out));
	}

	@Test
	void nineSplitKeepsTheCentreAndRingsItAtPolelen() throws Exception {
		List<String> rows = run("10km", "9");
		assertEquals(9, rows.size());
		assertEquals(LAT + "," + LON + ",6.0km", rows.get(0));
		// For a 10 km radius the eight ring rows must lie 10 times this factor from the centre,
		// within 1e-9 km.
		double polelen = 10 * 0.75080945972;
		for (String row : rows.subList(1, 9)) {
			assertTrue(row.endsWith(",6.0km"), row);
			double[] km = offsetKm(row);
			assertEquals(polelen, Math.hypot(km[0], km[1]), 1e-9, row);
		}
		assertEquals(9, new HashSet<>(rows).size());
	}

	@Test
	void fourSplitPutsCirclesOnTheDiagonals() throws Exception {
		List<String> rows = run("10km", "4");
		assertEquals(4, rows.size());
		assertEquals(4, new HashSet<>(rows).size());
		for (String row : rows) {
			assertTrue(row.endsWith(",8.333333333333334km"), row);
			double[] km = offsetKm(row);
			// A distance of 10/√2 ≈ 7.07 km with 5 km north or south leaves 5 km east or west, so
			// each circle sits on a diagonal.
			assertEquals(5, Math.abs(km[0]), 1e-9, row);
			assertEquals(10 / Math.sqrt(2), Math.hypot(km[0], km[1]), 1e-9, row);
		}
		Path kept = dir.resolve("kept.csv");
		Files.writeString(kept, "kept");
		assertThrows(NumberFormatException.class, () -> PriveVex.main(new String[] { "" + LAT, "" + LON, "10km", kept.toString(), "four" }));
		// Unchanged content shows the bad split fails before the existing file is overwritten.
		assertEquals("kept", Files.readString(kept));
	}

	@Test
	void radiusTakesPlainOrKmAndRejectsOtherUnits() throws Exception {
		assertEquals(run("10km", "9"), run("10", "9"));
		assertThrows(NumberFormatException.class, () -> run("10mi", "9"));
	}
}
