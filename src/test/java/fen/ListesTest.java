/*
 * These tests check the list windows opened from Fenetre1: jb4 opens Liste_ID, sorted by id with a
 * total, and jb5 opens Liste_NOM, sorted by name. Each list window has a button that hides it and
 * shows the reverse order in Liste_ID2 or Liste_NOM2. The database rows are inserted in neither id
 * nor name order, so any sorting shows in the tables.
 */
package fen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ListesTest {
    Fenetre1 f;

    @BeforeEach
    void open() throws Exception {
        // Inserted with ids 3, 1, 2 and names Bruno, Carla, Alice, so the insertion order matches
        // neither sort.
        Ui.reset(new Object[] {3, "Bruno", 41}, new Object[] {1, "Carla", 18}, new Object[] {2, "Alice", 30});
        Fenetre1.main(new String[0]);
        f = Ui.showing(Fenetre1.class);
    }

    @AfterEach
    void close() throws Exception {
        Ui.closeAll();
    }

    @Test
    void listeParIdentifiantCroissantAvecTotalPuisDecroissant() throws Exception {
        Ui.click(f.jb4);
        Liste_ID liste = Ui.showing(Liste_ID.class);
        assertEquals(List.of("1 Carla 18", "2 Alice 30", "3 Bruno 41"), Ui.rows(liste.tb));
        // lb3 shows the number of rows listed.
        assertEquals("3", liste.lb3.getText());
        Ui.click(liste.jb2);
        assertFalse(liste.isShowing());
        assertEquals(List.of("3 Bruno 41", "2 Alice 30", "1 Carla 18"), Ui.rows(Ui.showing(Liste_ID2.class).tb));
    }

    @Test
    void listeParNomDeAaZPuisDeZaA() throws Exception {
        Ui.click(f.jb5);
        Liste_NOM liste = Ui.showing(Liste_NOM.class);
        assertEquals(List.of("2 Alice 30", "3 Bruno 41", "1 Carla 18"), Ui.rows(liste.tb));
        Ui.click(liste.jb3);
        assertFalse(liste.isShowing());
        assertEquals(List.of("1 Carla 18", "3 Bruno 41", "2 Alice 30"), Ui.rows(Ui.showing(Liste_NOM2.class).tb));
    }

    @Test
    void listesParNomDisentQuandLaRequeteEchoue() throws Exception {
        // Renaming the table makes every query on inscription fail; the finally block renames it
        // back so that later tests, which share the database, still find it.
        Ui.DB.createStatement().executeUpdate("rename table inscription to inscription_cachee");
        try {
            assertEquals(List.of("Affichage impossible!"), Ui.click(f.jb5));
            // Liste_NOM still opens after the failed query, and its reverse button reports the
            // same failure.
            assertEquals(List.of("Affichage impossible!"), Ui.click(Ui.showing(Liste_NOM.class).jb3));
        } finally {
            Ui.DB.createStatement().executeUpdate("rename table inscription_cachee to inscription");
        }
    }
}
