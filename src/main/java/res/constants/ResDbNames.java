/*
 * Holds the name of the database file that DbResInfoCache opens.
 */
package res.constants;

public interface ResDbNames {

    String dbFileName = "res_en.db";

}
