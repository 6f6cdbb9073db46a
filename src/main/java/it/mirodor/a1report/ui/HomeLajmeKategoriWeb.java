package it.mirodor.a1report.ui;

/**
 * An article opened from a category: the same page, under HomeLajmeKategori.
 */
public class HomeLajmeKategoriWeb extends HomeLajmeWeb {
}
