/*
 * Traces parallel rays and an object source through a spherical mirror at x = 0. It checks the
 * focus in the paraxial case for both signs of the radius, exact reflection on the sphere, the
 * image position with its virtual rays, and the single focal point.
 */
package lorridex.phys;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import lorridex.math.DVector;
import lorridex.model.Point2dVector;

class SphericalMirrorTest {

	private static LightRayBundle parallelRays(double... heights) {
		LightRayBundle rays = new LightRayBundle();
		for (double y : heights) {
			rays.addRay(new LightRay(new DVector(-10.0, y), 0.0));
		}
		return rays;
	}

	@Test
	void reflectsParaxialRaysThroughTheFocalPoint() {
		for (double r : new double[] {-5.0, 5.0}) {
			SphericalMirror mirror = new SphericalMirror();
			mirror.setRadius(r);
			LightRayBundle rays = parallelRays(0.1, 0.5, -1.5, 2.5);
			mirror.extendRays(rays);
			mirror.extendRays(rays);
			for (int i = 0; i < 3; i++) {
				LightRay ray = rays.getRay(i);
				DVector p = ray.getLastPoint();
				assertEquals(0.0, p.x(), 1e-12);
				assertTrue(ray.isLeftGoing());
				// p.x() - p.y() / tan(angle) is where the ray's line meets the axis, which must be
				// r / 2.
				assertEquals(r / 2, p.x() - p.y() / Math.tan(ray.getAngle()), 1e-9);
			}
			// The ray at height 2.5 is expected to stay at its start.
			assertEquals(-10.0, rays.getRay(3).getLastPoint().x(), 0.0);
		}
	}

	@Test
	void reflectsExactlyOnTheSphere() {
		SphericalMirror mirror = new SphericalMirror();
		mirror.setHeight(4.0);
		mirror.setParaxialApproximation(false);
		double[] heights = {1.0, 3.0, -3.5, 4.5};
		LightRayBundle rays = parallelRays(heights);
		mirror.extendRays(rays);
		for (int i = 0; i < 3; i++) {
			double y = heights[i];
			// The hit point lies on a circle of radius 5 centred at (-5, 0). Reflecting (1, 0)
			// about its normal n gives (1 - 2nx², -2nx ny); for y = 3, x = -1, n = (0.8, 0.6) and
			// the direction is (-0.28, -0.96).
			double x = -5.0 + Math.sqrt(25.0 - y * y);
			double nx = (x + 5.0) / 5.0, ny = y / 5.0;
			double al = Math.atan2(-2 * nx * ny, 1 - 2 * nx * nx);
			LightRay ray = rays.getRay(i);
			DVector p = ray.getLastPoint();
			assertEquals(al, ray.getAngle(), 1e-12);
			assertTrue(Math.hypot(p.x() - x, p.y() - y) > 100.0);
			assertEquals(0.0, (p.x() - x) * Math.sin(al) - (p.y() - y) * Math.cos(al), 1e-9);
		}
		assertEquals(-10.0, rays.getRay(3).getLastPoint().x(), 0.0);
	}

	@Test
	void givesImageOfAnObjectAndFocalPoint() {
		SphericalMirror mirror = new SphericalMirror();
		double[] angles = {0.0, -0.2, 0.15};
		LightSource image = mirror.getImage(new ObjectLightSource(new DVector(-10.0, 1.0), new DVector(angles)));
		// 1 / a' = 1 / 2.5 - 1 / 10 gives a' = 10 / 3, and the image height -a' / a = -1/3 is
		// inverted.
		double a = 10.0, f = 2.5, ap = 1.0 / (1.0 / f - 1.0 / a);
		DVector pi = image.getCoords();
		assertEquals(-ap, pi.x(), 1e-12);
		assertEquals(-ap / a, pi.y(), 1e-12);
		for (int i = 0; i < 2; i++) {
			LightRay ray = image.getRays().getRay(i);
			double ys = 1.0 + 10.0 * Math.tan(angles[i]);
			assertEquals(ys, ray.getLastPoint().y(), 1e-12);
			assertEquals(Math.atan2(ys - pi.y(), ap), ray.getAngle(), 1e-12);
		}
		assertTrue(Double.isNaN(image.getRays().getRay(2).getAngle()));
		Point2dVector focus = mirror.getFocalPoints();
		assertEquals(1, focus.size());
		assertEquals(-f, focus.getX(0), 0.0);
		assertEquals(0.0, focus.getY(0), 0.0);
	}
}
