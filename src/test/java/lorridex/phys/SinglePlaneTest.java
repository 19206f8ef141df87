/*
 * Checks refraction at a plane x = 0 between two indices. Sources one unit to either side send
 * rays at given angles. Each ray must end on the plane at height ±tan(angle) with the angle
 * Snell's law gives, and past the critical angle it must be reflected.
 */
package lorridex.phys;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import lorridex.math.DVector;

class SinglePlaneTest {

	private static void assertRay(LightRay ray, double y, double angle) {
		assertEquals(0.0, ray.getLastPoint().x(), 1e-12);
		assertEquals(y, ray.getLastPoint().y(), 1e-12);
		assertEquals(angle, ray.getAngle(), 1e-12);
	}

	@Test
	void refractsBySnellsLawAndReflectsTotallyPastTheCriticalAngle() {
		SinglePlane plane = new SinglePlane();
		plane.setIndexOfRefractionLeft(1.0);
		plane.setIndexOfRefractionRight(1.5);
		LightRayBundle fromLeft = new ObjectLightSource(new DVector(-1.0, 0.0), new DVector(0.3, -0.3)).getRays();
		LightRayBundle fromRight = new ObjectLightSource(new DVector(1.0, 0.0),
				new DVector(Math.PI - 0.3, -Math.PI + 0.3)).getRays();
		plane.extendRays(fromLeft);
		plane.extendRays(fromRight);
		double in = Math.asin(Math.sin(0.3) / 1.5);
		double out = Math.asin(1.5 * Math.sin(0.3));
		assertRay(fromLeft.getRay(0), Math.tan(0.3), in);
		assertRay(fromLeft.getRay(1), -Math.tan(0.3), -in);
		assertRay(fromRight.getRay(0), Math.tan(0.3), Math.PI - out);
		assertRay(fromRight.getRay(1), -Math.tan(0.3), -Math.PI + out);

		plane.setIndexOfRefractionLeft(1.5);
		plane.setIndexOfRefractionRight(1.0);
		// From 1.5 into 1.0 the critical angle is asin(1 / 1.5) ≈ 0.73, so 0.8 and -0.8 reflect
		// and 0.6 refracts.
		LightRayBundle steep = new ObjectLightSource(new DVector(-1.0, 0.0), new DVector(0.8, -0.8, 0.6)).getRays();
		plane.extendRays(steep);
		assertRay(steep.getRay(0), Math.tan(0.8), Math.PI - 0.8);
		assertRay(steep.getRay(1), -Math.tan(0.8), -Math.PI + 0.8);
		assertRay(steep.getRay(2), Math.tan(0.6), Math.asin(1.5 * Math.sin(0.6)));
		// A second pass must leave the reflected rays as they were.
		plane.extendRays(steep);
		assertEquals(Math.tan(0.8), steep.getRay(0).getLastPoint().y(), 1e-12);
		assertEquals(-Math.PI + 0.8, steep.getRay(1).getAngle(), 1e-12);
	}
}
