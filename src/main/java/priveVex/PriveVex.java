/*
 * Reads a centre latitude and longitude, a radius in km, an output path and a circle count, then
 * writes a CSV of smaller circles placed around that centre. Each offset in km becomes degrees by
 * dividing by 111.2 for latitude and by 111.32 times the cosine of the new point's latitude for
 * longitude. The two lists stay parallel, one index per output row.
 */
package priveVex;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

public class PriveVex {
	public static double	PI	= 3.14159265;

	public static void main(String[] args) throws IOException {
		// Extra arguments beyond the fifth are ignored.
		if (args.length < 5) {
			System.out.println("Usage : [lat] [long] [radi+'km'] [op file] [4/9]");
		} else {
			double lat = Double.parseDouble(args[0]);
			double lon = Double.parseDouble(args[1]);
			// Stripping "km" lets both "10km" and "10" parse.
			double r = Double.parseDouble(args[2].replaceAll("km", ""));
			ArrayList<Double> lat_array = new ArrayList<Double>();
			ArrayList<Double> long_array = new ArrayList<Double>();
			File file = new File(args[3]);
			// The fifth argument is read before the file is opened, so a bad value leaves the file as it was.
			int circles = Integer.parseInt(args[4]);
			// FileWriter replaces any existing file content.
			FileWriter writer = new FileWriter(file);
			writer.append("lat,long,radi\n");
			// Any value other than 9, not only 4, takes the four-circle branch.
			if (circles == 9) {
				// Nine-circle layout: the centre itself, then eight points at 22.5 and 67.5
				// degrees in each quadrant, ordered north-east, north-west, south-east,
				// south-west.
				double polelen = r * 0.75080945972;
				lat_array.add(lat);
				long_array.add(lon);
				lat_array.add(lat + polelen * Math.sin(Math.toRadians(22.5)) / 111.2);
				// Longitude degrees per km grow as latitude moves away from the equator, so the
				// divisor uses the shifted point's latitude.
				long_array.add(lon + polelen * Math.cos(Math.toRadians(22.5)) / (111.32 * Math.cos(Math.toRadians(lat + polelen * Math.sin(Math.toRadians(22.5)) / 111.2))));
				lat_array.add(lat + polelen * Math.sin(Math.toRadians(67.5)) / 111.2);
				long_array.add(lon + polelen * Math.cos(Math.toRadians(67.5)) / (111.32 * Math.cos(Math.toRadians(lat + polelen * Math.sin(Math.toRadians(67.5)) / 111.2))));
				lat_array.add(lat + polelen * Math.sin(Math.toRadians(22.5)) / 111.2);
				long_array.add(lon - polelen * Math.cos(Math.toRadians(22.5)) / (111.32 * Math.cos(Math.toRadians(lat + polelen * Math.sin(Math.toRadians(22.5)) / 111.2))));
				lat_array.add(lat + polelen * Math.sin(Math.toRadians(67.5)) / 111.2);
				long_array.add(lon - polelen * Math.cos(Math.toRadians(67.5)) / (111.32 * Math.cos(Math.toRadians(lat + polelen * Math.sin(Math.toRadians(67.5)) / 111.2))));
				lat_array.add(lat - polelen * Math.sin(Math.toRadians(22.5)) / 111.2);
				long_array.add(lon + polelen * Math.cos(Math.toRadians(22.5)) / (111.32 * Math.cos(Math.toRadians(lat - polelen * Math.sin(Math.toRadians(22.5)) / 111.2))));
				lat_array.add(lat - polelen * Math.sin(Math.toRadians(67.5)) / 111.2);
				long_array.add(lon + polelen * Math.cos(Math.toRadians(67.5)) / (111.32 * Math.cos(Math.toRadians(lat - polelen * Math.sin(Math.toRadians(67.5)) / 111.2))));
				lat_array.add(lat - polelen * Math.sin(Math.toRadians(22.5)) / 111.2);
				long_array.add(lon - polelen * Math.cos(Math.toRadians(22.5)) / (111.32 * Math.cos(Math.toRadians(lat - polelen * Math.sin(Math.toRadians(22.5)) / 111.2))));
				lat_array.add(lat - polelen * Math.sin(Math.toRadians(67.5)) / 111.2);
				long_array.add(lon - polelen * Math.cos(Math.toRadians(67.5)) / (111.32 * Math.cos(Math.toRadians(lat - polelen * Math.sin(Math.toRadians(67.5)) / 111.2))));
				for (int i = 0; i < lat_array.size(); i++) {
					// Each row's radius is 0.6 of the input, e.g. r=10 gives "6.0km".
					writer.append(lat_array.get(i).toString() + "," + long_array.get(i).toString() + "," + (r * 0.6) + "km" + "\n");
				}
			} else {
				// Since sin 45 and cos 45 are both 1/sqrt(2), each diagonal point sits r/2 km
				// north or south and r/2 km east or west; for r=10 the latitude shift is 5/111.2,
				// about 0.045 degrees.
				double polelen = r / Math.sqrt(2);
				lat_array.add(lat + polelen * Math.sin(Math.toRadians(45)) / 111.2);
				long_array.add(lon + polelen * Math.cos(Math.toRadians(45)) / (111.32 * Math.cos(Math.toRadians(lat + polelen * Math.sin(Math.toRadians(45)) / 111.2))));
				lat_array.add(lat - polelen * Math.sin(Math.toRadians(45)) / 111.2);
				long_array.add(lon - polelen * Math.cos(Math.toRadians(45)) / (111.32 * Math.cos(Math.toRadians(lat - polelen * Math.sin(Math.toRadians(45)) / 111.2))));
				lat_array.add(lat - polelen * Math.sin(Math.toRadians(45)) / 111.2);
				long_array.add(lon + polelen * Math.cos(Math.toRadians(45)) / (111.32 * Math.cos(Math.toRadians(lat - polelen * Math.sin(Math.toRadians(45)) / 111.2))));
				lat_array.add(lat + polelen * Math.sin(Math.toRadians(45)) / 111.2);
				long_array.add(lon - polelen * Math.cos(Math.toRadians(45)) / (111.32 * Math.cos(Math.toRadians(lat + polelen * Math.sin(Math.toRadians(45)) / 111.2))));
				for (int i = 0; i < lat_array.size(); i++) {
					// Radius is r/1.2, e.g. r=10 gives about 8.33km.
					writer.append(lat_array.get(i).toString() + "," + long_array.get(i).toString() + "," + (r / 1.2) + "km" + "\n");
				}
			}

			// Rows reach the file only once the writer is flushed and closed.
			writer.flush();
			writer.close();
		}
	}
}
