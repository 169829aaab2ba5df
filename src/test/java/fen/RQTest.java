/*
 * These tests open the window of class RQ through the jb6 button of Fenetre1, type a value into
 * one of its fields and click the matching button. The search helper checks that the table shows
 * exactly the expected rows and that the total label equals their count, and it returns the dialog
 * messages for the test to compare. Age searches are tested for greater-or-equal, less-or-equal
 * and equal, with invalid inputs. Name searches are tested for prefix and contains. The last test
 * follows otherQueriesButton to RQ2 and its id and age ranges.
 */
package fen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import javax.swing.JButton;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RQTest {
    RQ rq;

    @BeforeEach
    void open() throws Exception {
        // Alice and Alain share the prefix "Al", Bruno and Carla both contain "r", and the ages
        // 18, 25, 30 and 41 test the bounds.
        Ui.reset(new Object[] {1, "Alice", 30}, new Object[] {2, "Bruno", 41}, new Object[] {3, "Carla", 18},
                new Object[] {4, "Alain", 25});
        Fenetre1.main(new String[0]);
        // The RQ window is reached only through this click on the main window.
        Ui.click(Ui.showing(Fenetre1.class).jb6);
        rq = Ui.showing(RQ.class);
    }

    @AfterEach
    void close() throws Exception {
        Ui.closeAll();
    }

    /** Types the text, clicks OK, and checks the rows and the total shown. */
    List<String> search(JTextField field, JButton ok, String text, List<String> rows) throws Exception {
        field.setText(text);
        List<String> messages = Ui.click(ok);
        assertEquals(rows, Ui.rows(rq.table));
        // The total must always match the row count, so an empty result must show "0".
        assertEquals(String.valueOf(rows.size()), rq.totalValueLabel.getText());
        return messages;
    }

    @Test
    void ageSuperieurOuEgal() throws Exception {
        // The bound is inclusive: 30 keeps Alice along with Bruno at 41.
        assertEquals(List.of(), search(rq.ageGreaterField, rq.ageGreaterButton, "30", List.of("1 Alice 30", "2 Bruno 41")));
    }

    @Test
    void ageSuperieurOuEgalRefuseVideTexteEtNegatif() throws Exception {
        // Each refused input leaves the table empty with a total of "0"; "-2" is numeric but is
        // refused for being negative.
        assertEquals(List.of("Entrer d'abord l'age svp!"), search(rq.ageGreaterField, rq.ageGreaterButton, "", List.of()));
        assertEquals(List.of("Entrer une valeur numérique svp!"),
                search(rq.ageGreaterField, rq.ageGreaterButton, "abc", List.of()));
        assertEquals(List.of("Entrer une valeur numérique positive svp!"),
                search(rq.ageGreaterField, rq.ageGreaterButton, "-2", List.of()));
    }

    @Test
    void ageInferieurOuEgal() throws Exception {
        // Inclusive again: 25 keeps Alain, and Carla at 18 is also kept.
        assertEquals(List.of(), search(rq.ageLessField, rq.ageLessButton, "25", List.of("3 Carla 18", "4 Alain 25")));
    }

    @Test
    void ageEgalOuIntrouvable() throws Exception {
        assertEquals(List.of(), search(rq.ageEqualField, rq.ageEqualButton, "41", List.of("2 Bruno 41")));
        // An age that nobody has shows "Introuvable!" and empties the table.
        assertEquals(List.of("Introuvable!"), search(rq.ageEqualField, rq.ageEqualButton, "99", List.of()));
    }

    @Test
    void nomCommencePar() throws Exception {
        assertEquals(List.of(), search(rq.nameStartField, rq.nameStartButton, "Al", List.of("1 Alice 30", "4 Alain 25")));
    }

    @Test
    void nomContient() throws Exception {
        assertEquals(List.of(), search(rq.nameContainsField, rq.nameContainsButton, "r", List.of("2 Bruno 41", "3 Carla 18")));
    }

    @Test
    void autresRequetesOuvreRQ2QuiChercheParIntervalles() throws Exception {
        Ui.click(rq.otherQueriesButton);
        assertFalse(rq.isShowing());
        RQ2 rq2 = Ui.showing(RQ2.class);
        rq2.idMinField.setText("2");
        rq2.idMaxField.setText("3");
        // Both ends are inclusive: ids 2 to 3 give Bruno and Carla.
        Ui.click(rq2.idRangeButton);
        assertEquals(List.of("2 Bruno 41", "3 Carla 18"), Ui.rows(rq2.table));
        assertEquals("2", rq2.totalValueLabel.getText());
        rq2.ageMinField.setText("18");
        rq2.ageMaxField.setText("30");
        Ui.click(rq2.ageRangeButton);
        // Ages 18 to 30 keep Alice, Carla and Alain in id order and leave out Bruno at 41.
        assertEquals(List.of("1 Alice 30", "3 Carla 18", "4 Alain 25"), Ui.rows(rq2.table));
        assertEquals("3", rq2.totalValueLabel.getText());
        // The refresh button replaces RQ2 with a new RQ2 whose table is empty, and it does not
        // bring back the RQ window that otherQueriesButton hid.
        Ui.click(rq2.refreshButton);
        RQ2 fresh = Ui.showing(RQ2.class);
        assertFalse(rq2.isShowing());
        assertNotNull(fresh);
        assertEquals(List.of(), Ui.rows(fresh.table));
        assertNull(Ui.showing(RQ.class));
    }
}
