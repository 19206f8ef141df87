/*
 * Drives a cyclic process over a gas whose default state is 2e5 Pa and 1e-3 m³ through four phases
 * of six steps each. After each phase it checks the corner reached, one process trigger per phase
 * and one gas trigger per step. After setNStates(3) it checks a phase that keeps P·V constant.
 */
package lorridex.phys;

import static lorridex.phys.ThermodynamicStateVariable.P;
import static lorridex.phys.ThermodynamicStateVariable.V;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class CyclicProcessTest {

  @Test
  void stepsThroughItsPhasesBackToTheStartState() {
    CyclicProcess cp = new CyclicProcess();
    ThermodynamicSystem gas = new ThermodynamicSystem();
    cp.setSystem(gas);
    int[] told = {0, 0};
    cp.addTriggerListener(e -> told[0]++);
    gas.addTriggerListener(e -> told[1]++);
    assertEquals(2e5, gas.getStateValue(P), 1e-6);
    assertEquals(1e-3, gas.getStateValue(V), 1e-15);
    double[][] corners = {{2e5, 2e-3}, {1e5, 2e-3}, {1e5, 1e-3}, {2e5, 1e-3}};
    for (int k = 0; k < 4; k++) {
      for (int j = 0; j < 6; j++) {
        assertEquals(k, cp.getPhase());
        cp.nextStep();
        if (k == 1 && j == 3) {
          assertEquals(1.4e5, gas.getStateValue(P), 1e-6);
        }
      }
      assertEquals((k + 1) % 4, cp.getPhase());
      assertEquals(k + 1, told[0]);
      assertEquals(corners[k][0], gas.getStateValue(P), 1e-6);
      assertEquals(corners[k][1], gas.getStateValue(V), 1e-15);
    }
    assertEquals(24, told[1]);

    cp.setNStates(3);
    cp.setSystem(gas);
    for (int i = 0; i < 12; i++) {
      cp.nextStep();
    }
    for (int j = 0; j < 6; j++) {
      cp.nextStep();
      // 200 J is 2e5 Pa × 1e-3 m³, so these six steps stay on the start state's isotherm and end
      // back on the start state.
      assertEquals(200, gas.getStateValue(P) * gas.getStateValue(V), 1e-9);
    }
    assertEquals(2e5, gas.getStateValue(P), 1e-6);
    assertEquals(1e-3, gas.getStateValue(V), 1e-15);
  }
}
