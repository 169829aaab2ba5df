package fen;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class Fenetre1Test {
    Fenetre1 f;

    @BeforeEach
    void open() throws Exception {
        Ui.reset(new Object[] {1, "Alice", 30});
        Fenetre1.main(new String[0]);
        f = Ui.showing(Fenetre1.class);
    }

    @AfterEach
    void close() throws Exception {
        Ui.closeAll();
    }

    void fill(String id, String nom, String age) {
        f.tf2.setText(id);
        f.tf3.setText(nom);
        f.tf4.setText(age);
    }

    @Test
    void ajouterEnregistreLInscritEtVideLesChamps() throws Exception {
        fill("2", "Bruno", "41");
        assertEquals(List.of("Voulez-vous ajoutez?", "Ajout éffectué avec succés!"), Ui.click(f.jb1));
        assertEquals(List.of("1 Alice 30", "2 Bruno 41"), Ui.rows());
        assertEquals("", f.tf2.getText() + f.tf3.getText() + f.tf4.getText());
    }

    @Test
    void ajouterRefuseUnAgeQuiNestPasUnNombre() throws Exception {
        fill("2", "Bruno", "vieux");
        assertEquals(List.of("Voulez-vous ajoutez?", "Impossible d'ajouter!"), Ui.click(f.jb1));
        assertEquals(List.of("1 Alice 30"), Ui.rows());
        assertEquals("vieux", f.tf4.getText());
    }

    @Test
    void chercherRemplitNomEtAgeOuDitIntrouvable() throws Exception {
        f.tf2.setText("1");
        assertEquals(List.of(), Ui.click(f.jb));
        assertEquals("Alice", f.tf3.getText());
        assertEquals("30", f.tf4.getText());
        f.tf2.setText("9");
        assertEquals(List.of("Introuvable!"), Ui.click(f.jb));
    }

    @Test
    void modifierReecritNomEtAge() throws Exception {
        fill("1", "Alicia", "31");
        assertEquals(List.of("Voulez-vous modifier?", "Modification reussie!"), Ui.click(f.jb3));
        assertEquals(List.of("1 Alicia 31"), Ui.rows());
    }

    @Test
    void supprimerEnleveLInscrit() throws Exception {
        f.tf2.setText("1");
        assertEquals(List.of("Voulez-vous supprimer?", "Suppression reussie!"), Ui.click(f.jb2));
        assertEquals(List.of(), Ui.rows());
    }
}
