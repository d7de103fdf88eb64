/*
 * Holds a fixed table of countries, each with a numeric code, a two-letter code, a three-letter
 * code and names in German, French, Italian and English, and indexes the table by both letter
 * codes. The static initializer builds all entries in one list and then fills the two public
 * sorted maps. It fails class loading if either letter code repeats, so any code that reaches the
 * class sees both maps complete. The main method reads those maps and writes a text file: XML
 * enumeration blocks first, then one key-value section per language written by the private print
 * helper. It then asks the desktop to open that file, while each instance just carries its seven
 * values through the constructor and getters.
 */
package com.beltavia.module.domain.ch.expression;

import java.awt.Desktop;
import java.io.File;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Country codes according to ISO-3166
 */
public class CountryCodeIso3166
{

  private static final Logger LOGGER = LoggerFactory.getLogger( CountryCodeIso3166.class );

  /**
   * Lookup from two-letter code to entry, filled once by the static initializer. Being a TreeMap
   * with natural String order, it iterates alphabetically by code rather than in list order.
   * Lookups are case-sensitive, so get("ch") misses the "CH" entry, and get(null) throws
   * NullPointerException instead of returning null.
   */
  public static Map<String,CountryCodeIso3166> BY_ALPHA_2 = new TreeMap<>();

  /**
   * Lookup from three-letter code to the same instances held in BY_ALPHA_2, so each entry is
   * reachable by either code. Its sorted order can differ from the two-letter order: Comoros is KM
   * but COM, so here it iterates among the C codes, while in BY_ALPHA_2 it sits among the K codes.
   */
  public static Map<String,CountryCodeIso3166> BY_ALPHA_3 = new TreeMap<>();

  /**
   * Runs once when the class is initialized, before any caller can read the maps. If an exception
   * escapes this block the class is unusable: the first access fails with
   * ExceptionInInitializerError and later ones with NoClassDefFoundError.
   */
  static
  {
    // Entries are gathered first and indexed afterwards. The order of the add calls therefore only
    // decides which entry triggers a duplicate error; it has no effect on map contents or on the
    // order of the generated output.
    List<CountryCodeIso3166> values = new ArrayList<>();

    // Arguments run numeric, alpha-2, alpha-3, then the German, French, Italian and English names.
    // The list is written in alpha-2 order, but the TreeMaps impose their own key order whatever
    // order the adds use.
    values.add( new CountryCodeIso3166( 20, "AD", "AND", "Andorra", "Andorre", "Andorra", "Andorra" ) );
    values.add( new CountryCodeIso3166( 784, "AE", "ARE", "Vereinte Arabische Emirate", "Émirats Arabes Unis", "Emirati Arabi Uniti", "United Arab Emirates" ) );
    values.add( new CountryCodeIso3166( 4, "AF", "AFG", "Afghanistan", "Afghanistan", "Afghanistan", "Afghanistan" ) );
    values.add( new CountryCodeIso3166( 28, "AG", "ATG", "Antigua und Barbuda", "Antigua-et-Barbuda", "Antigua e Barbuda", "Antigua and Barbuda" ) );
    values.add( new CountryCodeIso3166( 660, "AI", "AIA", "Anguilla", "Anguilla", "Anguilla", "Anguilla" ) );
    values.add( new CountryCodeIso3166( 8, "AL", "ALB", "Albanien", "Albanie", "Albania", "Albania" ) );
    values.add( new CountryCodeIso3166( 51, "AM", "ARM", "Armenien", "Arménie", "Armenia", "Armenia" ) );
    values.add( new CountryCodeIso3166( 24, "AO", "AGO", "Angola", "Angola", "Angola", "Angola" ) );
    values.add( new CountryCodeIso3166( 10, "AQ", "ATA", "Antarktis", "Antarctique", "Antartide", "Antarctica" ) );
    values.add( new CountryCodeIso3166( 32, "AR", "ARG", "Argentinien", "Argentine", "Argentina", "Argentina" ) );
    values.add( new CountryCodeIso3166( 16, "AS", "ASM", "Amerikanisch-Samoa", "Samoa américaines", "Samoa Americane", "American Samoa" ) );
    values.add( new CountryCodeIso3166( 40, "AT", "AUT", "Österreich", "Autriche", "Austria", "Austria" ) );
    values.add( new CountryCodeIso3166( 36, "AU", "AUS", "Australien", "Australie", "Australia", "Australia" ) );
    values.add( new CountryCodeIso3166( 533, "AW", "ABW", "Aruba", "Aruba", "Aruba", "Aruba" ) );
    values.add( new CountryCodeIso3166( 248, "AX", "ALA", "Åland", "Åland", "Isole Åland", "Åland Islands" ) );
    values.add( new CountryCodeIso3166( 31, "AZ", "AZE", "Aserbaidschan", "Azerbaïdjan", "Azerbaigian", "Azerbaijan" ) );
    values.add( new CountryCodeIso3166( 70, "BA", "BIH", "Bosnien und Herzegowina", "Bosnie-Herzégovine", "Bosnia ed Erzegovina", "Bosnia and Herzegovina" ) );
    values.add( new CountryCodeIso3166( 52, "BB", "BRB", "Barbados", "Barbades", "Barbados", "Barbados" ) );
    values.add( new CountryCodeIso3166( 50, "BD", "BGD", "Bangladesch", "Bangladesh", "Bangladesh", "Bangladesh" ) );
    values.add( new CountryCodeIso3166( 56, "BE", "BEL", "Belgien", "Belgique", "Belgio", "Belgium" ) );
    values.add( new CountryCodeIso3166( 854, "BF", "BFA", "Burkina Faso", "Burkina Faso", "Burkina Faso", "Burkina Faso" ) );
    values.add( new CountryCodeIso3166( 100, "BG", "BGR", "Bulgarien", "Bulgarie", "Bulgaria", "Bulgaria" ) );
    values.add( new CountryCodeIso3166( 48, "BH", "BHR", "Bahrain", "Bahreïn", "Bahrein", "Bahrain" ) );
    values.add( new CountryCodeIso3166( 108, "BI", "BDI", "Burundi", "Burundi", "Burundi", "Burundi" ) );
    values.add( new CountryCodeIso3166( 204, "BJ", "BEN", "Benin", "Bénin", "Benin", "Benin" ) );
    values.add( new CountryCodeIso3166( 652, "BL", "BLM", "Saint-Barthélemy", "Saint Barthélemy", "Saint-Barthélemy", "Saint Barthélemy" ) );
    values.add( new CountryCodeIso3166( 60, "BM", "BMU", "Bermuda", "Bermudes", "Bermuda", "Bermuda" ) );
    values.add( new CountryCodeIso3166( 96, "BN", "BRN", "Brunei", "Brunei", "Brunei", "Brunei" ) );
    values.add( new CountryCodeIso3166( 68, "BO", "BOL", "Bolivien", "Bolivie", "Bolivia", "Bolivia" ) );
    values.add( new CountryCodeIso3166( 535, "BQ", "BES", "Bonaire, Sint Eustatius und Saba", "Bonaire, Saint-Eustache et Saba", "Bonaire,\u00a0Sint\u00a0Eustatius\u00a0e\u00a0Saba", "Bonaire, Sint Eustatius and Saba" ) );
    values.add( new CountryCodeIso3166( 76, "BR", "BRA", "Brasilien", "Brésil", "Brasile", "Brazil" ) );
    values.add( new CountryCodeIso3166( 44, "BS", "BHS", "Bahamas", "Bahamas", "Bahamas", "Bahamas" ) );
    values.add( new CountryCodeIso3166( 64, "BT", "BTN", "Bhutan", "Bhoutan", "Bhutan", "Bhutan" ) );
    values.add( new CountryCodeIso3166( 74, "BV", "BVT", "Bouvetinsel", "Île Bouvet", "Isola Bouvet", "Bouvet Island" ) );
    values.add( new CountryCodeIso3166( 72, "BW", "BWA", "Botswana", "Botswana", "Botswana", "Botswana" ) );
    values.add( new CountryCodeIso3166( 112, "BY", "BLR", "Weissrussland", "Biélorussie", "Bielorussia", "Belarus" ) );
    values.add( new CountryCodeIso3166( 84, "BZ", "BLZ", "Belize", "Belize", "Belize", "Belize" ) );
    values.add( new CountryCodeIso3166( 124, "CA", "CAN", "Kanada", "Canada", "Canada", "Canada" ) );
    values.add( new CountryCodeIso3166( 166, "CC", "CCK", "Kokosinseln", "Îles Cocos", "Isole Cocos (Keeling)", "Cocos (Keeling) Islands" ) );
    // CD and CG share the word Congo in all four languages but have distinct letter codes, so both
    // pass the duplicate checks and get separate map entries.
    values.add( new CountryCodeIso3166( 180, "CD", "COD", "Kongo (Demokratische Republik)", "Congo (République Démocratique)", "Congo (Repubblica Democratica)", "Congo (Democratic Republic)" ) );
    values.add( new CountryCodeIso3166( 140, "CF", "CAF", "Zentralafrikanische Republik", "République centrafricaine", "Repubblica Centrafricana", "Central African Republic" ) );
    values.add( new CountryCodeIso3166( 178, "CG", "COG", "Kongo (Republik)", "Congo (République)", "Congo (Repubblica)", "Congo (Republic)" ) );
    values.add( new CountryCodeIso3166( 756, "CH", "CHE", "Schweiz", "Suisse", "Svizzera", "Switzerland" ) );
    values.add( new CountryCodeIso3166( 384, "CI", "CIV", "Elfenbeinküste", "Côte-d'Ivoire", "Costa d'Avorio", "Ivory Coast" ) );
    values.add( new CountryCodeIso3166( 184, "CK", "COK", "Cookinseln", "Îles Cook", "Isole Cook", "Cook Islands" ) );
    values.add( new CountryCodeIso3166( 152, "CL", "CHL", "Chile", "Chili", "Cile", "Chile" ) );
    values.add( new CountryCodeIso3166( 120, "CM", "CMR", "Kamerun", "Cameroun", "Camerun", "Cameroon" ) );
    values.add( new CountryCodeIso3166( 156, "CN", "CHN", "China", "Chine", "Cina", "China" ) );
    values.add( new CountryCodeIso3166( 170, "CO", "COL", "Kolumbien", "Colombie", "Colombia", "Colombia" ) );
    values.add( new CountryCodeIso3166( 188, "CR", "CRI", "Costa Rica", "Costa Rica", "Costa Rica", "Costa Rica" ) );
    values.add( new CountryCodeIso3166( 192, "CU", "CUB", "Kuba", "Cuba", "Cuba", "Cuba" ) );
    values.add( new CountryCodeIso3166( 132, "CV", "CPV", "Kap Verde", "Cap vert", "Capo Verde", "Cabo Verde" ) );
    values.add( new CountryCodeIso3166( 531, "CW", "CUW", "Curaçao", "Curaçao", "Curaçao", "Curaçao" ) );
    values.add( new CountryCodeIso3166( 162, "CX", "CXR", "Weihnachtsinsel", "Îles Christmas", "Isola di Natale", "Christmas Island" ) );
    values.add( new CountryCodeIso3166( 196, "CY", "CYP", "Zypern", "Chypre", "Cipro", "Cyprus" ) );
    values.add( new CountryCodeIso3166( 203, "CZ", "CZE", "Tschechische Republik", "République tchèque", "Repubblica Ceca", "Czech Republic" ) );
    values.add( new CountryCodeIso3166( 276, "DE", "DEU", "Deutschland", "Allemagne", "Germania", "Germany" ) );
    values.add( new CountryCodeIso3166( 262, "DJ", "DJI", "Dschibuti", "Djibouti", "Gibuti", "Djibouti" ) );
    values.add( new CountryCodeIso3166( 208, "DK", "DNK", "Dänemark", "Danemark", "Danimarca", "Denmark" ) );
    values.add( new CountryCodeIso3166( 212, "DM", "DMA", "Dominica", "Dominique", "Dominica", "Dominica" ) );
    values.add( new CountryCodeIso3166( 214, "DO", "DOM", "Dominikanische Republik", "République dominicaine", "Repubblica Dominicana", "Dominican Republic" ) );
    values.add( new CountryCodeIso3166( 12, "DZ", "DZA", "Algerien", "Algérie", "Algeria", "Algeria" ) );
    values.add( new CountryCodeIso3166( 218, "EC", "ECU", "Ecuador", "Équateur", "Ecuador", "Ecuador" ) );
    values.add( new CountryCodeIso3166( 233, "EE", "EST", "Estland", "Estonie", "Estonia", "Estonia" ) );
    values.add( new CountryCodeIso3166( 818, "EG", "EGY", "Ägypten", "Égypte", "Egitto", "Egypt" ) );
    values.add( new CountryCodeIso3166( 732, "EH", "ESH", "Westsahara", "Sahara occidental", "Sahara Occidentale", "Western Sahara" ) );
    values.add( new CountryCodeIso3166( 232, "ER", "ERI", "Eritrea", "Érythrée", "Eritrea", "Eritrea" ) );
    values.add( new CountryCodeIso3166( 724, "ES", "ESP", "Spanien", "Espagne", "Spagna", "Spain" ) );
    values.add( new CountryCodeIso3166( 231, "ET", "ETH", "Äthiopien", "Éthiopie", "Etiopia", "Ethiopia" ) );
    values.add( new CountryCodeIso3166( 246, "FI", "FIN", "Finnland", "Finlande", "Finlandia", "Finland" ) );
    values.add( new CountryCodeIso3166( 242, "FJ", "FJI", "Fidschi", "Fiji", "Figi", "Fiji" ) );
    values.add( new CountryCodeIso3166( 238, "FK", "FLK", "Falkland-Inseln", "Îles Falkland", "Isole Falkland", "Falkland Islands" ) );
    values.add( new CountryCodeIso3166( 583, "FM", "FSM", "Mikronesien", "Micronésie", "Micronesia", "Micronesia" ) );
    values.add( new CountryCodeIso3166( 234, "FO", "FRO", "Färöer", "Îles Féroé", "Fær Øer", "Faroe Islands" ) );
    values.add( new CountryCodeIso3166( 250, "FR", "FRA", "Frankreich", "France", "Francia", "France" ) );
    values.add( new CountryCodeIso3166( 266, "GA", "GAB", "Gabun", "Gabon", "Gabon", "Gabon" ) );
    values.add( new CountryCodeIso3166( 826, "GB", "GBR", "Vereinigtes Königreich (UK)", "Royaume-Uni (UK)", "Regno Unito (UK)", "United Kingdom (UK)" ) );
    values.add( new CountryCodeIso3166( 308, "GD", "GRD", "Grenada", "Grenade", "Grenada", "Grenada" ) );
    values.add( new CountryCodeIso3166( 268, "GE", "GEO", "Georgien", "État de Géorgie", "Georgia", "Georgia" ) );
    values.add( new CountryCodeIso3166( 254, "GF", "GUF", "Französisch-Guayana", "Guyane française", "Guyana francese", "French Guiana" ) );
    values.add( new CountryCodeIso3166( 831, "GG", "GGY", "Guernsey", "Guernesey", "Guernsey", "Guernsey" ) );
    values.add( new CountryCodeIso3166( 288, "GH", "GHA", "Ghana", "Ghana", "Ghana", "Ghana" ) );
    values.add( new CountryCodeIso3166( 292, "GI", "GIB", "Gibraltar", "Gribraltar", "Gibilterra", "Gibraltar" ) );
    values.add( new CountryCodeIso3166( 304, "GL", "GRL", "Grönland", "Groenland", "Groenlandia", "Greenland" ) );
    values.add( new CountryCodeIso3166( 270, "GM", "GMB", "Gambia", "Gambie", "Gambia", "Gambia" ) );
    values.add( new CountryCodeIso3166( 324, "GN", "GIN", "Guinea", "Guinée", "Guinea", "Guinea" ) );
    values.add( new CountryCodeIso3166( 312, "GP", "GLP", "Guadeloupe", "Guadeloupe", "Guadalupa", "Guadeloupe" ) );
    values.add( new CountryCodeIso3166( 226, "GQ", "GNQ", "Äquatorialguinea", "Guinée équatoriale", "Guinea Equatoriale", "Equatorial Guinea" ) );
    values.add( new CountryCodeIso3166( 300, "GR", "GRC", "Griechenland", "Grèce", "Grecia", "Greece" ) );
    values.add( new CountryCodeIso3166( 239, "GS", "SGS", "Südgeorgien und die Südlichen Sandwichinseln", "Géorgie du Sud-et-les îles Sandwich du Sud", "Georgia del Sud e Isole Sandwich Australi", "South Georgia and the South Sandwich Islands" ) );
    values.add( new CountryCodeIso3166( 320, "GT", "GTM", "Guatemala", "Guatémala", "Guatemala", "Guatemala" ) );
    values.add( new CountryCodeIso3166( 316, "GU", "GUM", "Guam", "Guam", "Guam", "Guam" ) );
    values.add( new CountryCodeIso3166( 624, "GW", "GNB", "Guinea-Bissau", "Guinée-Bissau", "Guinea-Bissau", "Guinea-Bissau" ) );
    values.add( new CountryCodeIso3166( 328, "GY", "GUY", "Guyana", "Guyane", "Guyana", "Guyana" ) );
    values.add( new CountryCodeIso3166( 344, "HK", "HKG", "Hongkong", "Hong Kong", "Hong Kong", "Hong Kong" ) );
    values.add( new CountryCodeIso3166( 334, "HM", "HMD", "Heard und McDonaldinseln", "Îles Heard-et-MacDonald", "Isole Heard e McDonald", "Heard Island and McDonald Islands" ) );
    values.add( new CountryCodeIso3166( 340, "HN", "HND", "Honduras", "Honduras", "Honduras", "Honduras" ) );
    values.add( new CountryCodeIso3166( 191, "HR", "HRV", "Kroatien", "Croatie", "Croazia", "Croatia" ) );
    values.add( new CountryCodeIso3166( 332, "HT", "HTI", "Haiti", "Haïti", "Haiti", "Haiti" ) );
    values.add( new CountryCodeIso3166( 348, "HU", "HUN", "Ungarn", "Hongrie", "Ungheria", "Hungary" ) );
    values.add( new CountryCodeIso3166( 360, "ID", "IDN", "Indonesien", "Indonésie", "Indonesia", "Indonesia" ) );
    values.add( new CountryCodeIso3166( 372, "IE", "IRL", "Irland", "Irlande", "Irlanda", "Ireland" ) );
    values.add( new CountryCodeIso3166( 376, "IL", "ISR", "Israel", "Israël", "Israele", "Israel" ) );
    values.add( new CountryCodeIso3166( 833, "IM", "IMN", "Isle of Man", "Île de Man", "Isola di Man", "Isle of Man" ) );
    values.add( new CountryCodeIso3166( 356, "IN", "IND", "Indien", "Inde", "India", "India" ) );
    values.add( new CountryCodeIso3166( 86, "IO", "IOT", "Britisches Territorium im Indischen Ozean", "Territoire Britannique de l'Océan Indien", "Territorio britannico dell'Oceano Indiano", "British Indian Ocean Territory" ) );
    values.add( new CountryCodeIso3166( 368, "IQ", "IRQ", "Irak", "Irak", "Iraq", "Iraq" ) );
    values.add( new CountryCodeIso3166( 364, "IR", "IRN", "Iran", "Iran", "Iran", "Iran" ) );
    values.add( new CountryCodeIso3166( 352, "IS", "ISL", "Island", "Islande", "Islanda", "Iceland" ) );
    values.add( new CountryCodeIso3166( 380, "IT", "ITA", "Italien", "Italie", "Italia", "Italy" ) );
    values.add( new CountryCodeIso3166( 832, "JE", "JEY", "Jersey", "Jersey", "Jersey", "Jersey" ) );
    values.add( new CountryCodeIso3166( 388, "JM", "JAM", "Jamaika", "Jamaïque", "Giamaica", "Jamaica" ) );
    values.add( new CountryCodeIso3166( 400, "JO", "JOR", "Jordanien", "Jordanie", "Giordania", "Jordan" ) );
    values.add( new CountryCodeIso3166( 392, "JP", "JPN", "Japan", "Japon", "Giappone", "Japan" ) );
    values.add( new CountryCodeIso3166( 404, "KE", "KEN", "Kenia", "Kenya", "Kenya", "Kenya" ) );
    values.add( new CountryCodeIso3166( 417, "KG", "KGZ", "Kirgisistan", "Kirghizistan", "Kirghizistan", "Kyrgyzstan" ) );
    values.add( new CountryCodeIso3166( 116, "KH", "KHM", "Kambodscha", "Cambodge", "Cambogia", "Cambodia" ) );
    values.add( new CountryCodeIso3166( 296, "KI", "KIR", "Kiribati", "Kiribati", "Kiribati", "Kiribati" ) );
    values.add( new CountryCodeIso3166( 174, "KM", "COM", "Komoren", "Comores", "Comore", "Comoros" ) );
    values.add( new CountryCodeIso3166( 659, "KN", "KNA", "St. Kitts und Nevis", "Saint-Christophe-et-Niévès", "Saint Kitts e Nevis", "Saint Kitts and Nevis" ) );
    values.add( new CountryCodeIso3166( 408, "KP", "PRK", "Nordkorea", "Corée du Nord", "Corea del Nord", "North Korea" ) );
    values.add( new CountryCodeIso3166( 410, "KR", "KOR", "Südkorea", "Corée du Sud", "Corea del Sud", "South Korea" ) );
    values.add( new CountryCodeIso3166( 414, "KW", "KWT", "Kuwait", "Koweït", "Kuwait", "Kuwait" ) );
    values.add( new CountryCodeIso3166( 136, "KY", "CYM", "Kaimaninseln", "Îles Caïmans", "Isole Cayman", "Cayman Islands" ) );
    values.add( new CountryCodeIso3166( 398, "KZ", "KAZ", "Kasachstan", "Kazakhstan", "Kazakistan", "Kazakhstan" ) );
    values.add( new CountryCodeIso3166( 418, "LA", "LAO", "Laos", "Laos", "Laos", "Laos" ) );
    values.add( new CountryCodeIso3166( 422, "LB", "LBN", "Libanon", "Liban", "Libano", "Lebanon" ) );
    values.add( new CountryCodeIso3166( 662, "LC", "LCA", "St. Lucia", "Sainte-Lucie", "Santa Lucia", "Saint Lucia" ) );
    values.add( new CountryCodeIso3166( 438, "LI", "LIE", "Liechtenstein", "Liechtenstein", "Liechtenstein", "Liechtenstein" ) );
    values.add( new CountryCodeIso3166( 144, "LK", "LKA", "Sri Lanka", "Sri Lanka", "Sri Lanka", "Sri Lanka" ) );
    values.add( new CountryCodeIso3166( 430, "LR", "LBR", "Liberia", "Libéria", "Liberia", "Liberia" ) );
    values.add( new CountryCodeIso3166( 426, "LS", "LSO", "Lesotho", "Lesotho", "Lesotho", "Lesotho" ) );
    values.add( new CountryCodeIso3166( 440, "LT", "LTU", "Litauen", "Lituanie", "Lituania", "Lithuania" ) );
    values.add( new CountryCodeIso3166( 442, "LU", "LUX", "Luxemburg", "Luxembourg", "Lussemburgo", "Luxembourg" ) );
    values.add( new CountryCodeIso3166( 428, "LV", "LVA", "Lettland", "Lettonie", "Lettonia", "Latvia" ) );
    values.add( new CountryCodeIso3166( 434, "LY", "LBY", "Libyen", "Libye", "Libia", "Libya" ) );
    values.add( new CountryCodeIso3166( 504, "MA", "MAR", "Marokko", "Maroc", "Marocco", "Morocco" ) );
    values.add( new CountryCodeIso3166( 492, "MC", "MCO", "Monaco", "Monaco", "Monaco", "Monaco" ) );
    values.add( new CountryCodeIso3166( 498, "MD", "MDA", "Moldawien", "Moldavie", "Moldavia", "Moldova" ) );
    values.add( new CountryCodeIso3166( 499, "ME", "MNE", "Montenegro", "Monténégro", "Montenegro", "Montenegro" ) );
    values.add( new CountryCodeIso3166( 663, "MF", "MAF", "St. Martin", "Saint-Martin", "Saint Martin", "Saint Martin" ) );
    values.add( new CountryCodeIso3166( 450, "MG", "MDG", "Madagaskar", "Madagascar", "Madagascar", "Madagascar" ) );
    values.add( new CountryCodeIso3166( 584, "MH", "MHL", "Marshallinseln", "Îles Marshall", "Isole Marshall", "Marshall Islands" ) );
    values.add( new CountryCodeIso3166( 807, "MK", "MKD", "Nordmazedonien", "Macédoine du Nord", "Macedonia del Nord", "North Macedonia" ) );
    values.add( new CountryCodeIso3166( 466, "ML", "MLI", "Mali", "Mali", "Mali", "Mali" ) );
    values.add( new CountryCodeIso3166( 104, "MM", "MMR", "Myanmar", "Myanmar", "Myanmar", "Myanmar" ) );
    values.add( new CountryCodeIso3166( 496, "MN", "MNG", "Mongolei", "Mongolie", "Mongolia", "Mongolia" ) );
    values.add( new CountryCodeIso3166( 446, "MO", "MAC", "Macao", "Macao", "Macao", "Macao" ) );
    values.add( new CountryCodeIso3166( 580, "MP", "MNP", "Marianen", "Îles Mariannes", "Isole Marianne", "Mariana Islands" ) );
    values.add( new CountryCodeIso3166( 474, "MQ", "MTQ", "Martinique", "Martinique", "Martinica", "Martinique" ) );
    values.add( new CountryCodeIso3166( 478, "MR", "MRT", "Mauretanien", "Mauritanie", "Mauritania", "Mauritania" ) );
    values.add( new CountryCodeIso3166( 500, "MS", "MSR", "Montserrat", "Montserrat", "Montserrat", "Montserrat" ) );
    values.add( new CountryCodeIso3166( 470, "MT", "MLT", "Malta", "Malte", "Malta", "Malta" ) );
    values.add( new CountryCodeIso3166( 480, "MU", "MUS", "Mauritius", "Maurice", "Mauritius", "Mauritius" ) );
    values.add( new CountryCodeIso3166( 462, "MV", "MDV", "Malediven", "Maldives", "Maldive", "Maldives" ) );
    values.add( new CountryCodeIso3166( 454, "MW", "MWI", "Malawi", "Malawi", "Malawi", "Malawi" ) );
    values.add( new CountryCodeIso3166( 484, "MX", "MEX", "Mexiko", "Mexique", "Messico", "Mexico" ) );
    values.add( new CountryCodeIso3166( 458, "MY", "MYS", "Malaysia", "Malaysie", "Malesia", "Malaysia" ) );
    values.add( new CountryCodeIso3166( 508, "MZ", "MOZ", "Mosambik", "Mozambique", "Mozambico", "Mozambique" ) );
    values.add( new CountryCodeIso3166( 516, "NA", "NAM", "Namibia", "Namibie", "Namibia", "Namibia" ) );
    values.add( new CountryCodeIso3166( 540, "NC", "NCL", "Neukaledonien", "Nouvelle-Calédonie", "Nuova Caledonia", "New Caledonia" ) );
    values.add( new CountryCodeIso3166( 562, "NE", "NER", "Niger", "Niger", "Niger", "Niger" ) );
    values.add( new CountryCodeIso3166( 574, "NF", "NFK", "Norfolkinsel", "Île Norfolk", "Isola Norfolk", "Norfolk Island" ) );
    values.add( new CountryCodeIso3166( 566, "NG", "NGA", "Nigeria", "Nigéria", "Nigeria", "Nigeria" ) );
    values.add( new CountryCodeIso3166( 558, "NI", "NIC", "Nicaragua", "Nicaragua", "Nicaragua", "Nicaragua" ) );
    values.add( new CountryCodeIso3166( 528, "NL", "NLD", "Niederlande", "Pays-Bas", "Paesi Bassi", "Netherlands" ) );
    values.add( new CountryCodeIso3166( 578, "NO", "NOR", "Norwegen", "Norvège", "Norvegia", "Norway" ) );
    values.add( new CountryCodeIso3166( 524, "NP", "NPL", "Nepal", "Népal", "Nepal", "Nepal" ) );
    values.add( new CountryCodeIso3166( 520, "NR", "NRU", "Nauru", "Nauru", "Nauru", "Nauru" ) );
    values.add( new CountryCodeIso3166( 570, "NU", "NIU", "Niue", "Niue", "Niue", "Niue" ) );
    values.add( new CountryCodeIso3166( 554, "NZ", "NZL", "Neuseeland", "Nouvelle Zélande", "Nuova Zelanda", "New Zealand" ) );
    values.add( new CountryCodeIso3166( 512, "OM", "OMN", "Oman", "Oman", "Oman", "Oman" ) );
    values.add( new CountryCodeIso3166( 591, "PA", "PAN", "Panama", "Panama", "Panama", "Panama" ) );
    values.add( new CountryCodeIso3166( 604, "PE", "PER", "Peru", "Pérou", "Perù", "Peru" ) );
    values.add( new CountryCodeIso3166( 258, "PF", "PYF", "Französisch-Polynesien", "Polynésie française", "Polinesia francese", "French Polynesia" ) );
    values.add( new CountryCodeIso3166( 598, "PG", "PNG", "Papua-Neuguinea", "Papouasie-Nouvelle-Guinée", "Papua Nuova Guinea", "Papua New Guinea" ) );
    values.add( new CountryCodeIso3166( 608, "PH", "PHL", "Philippinen", "Philippines", "Filippine", "Philippines" ) );
    values.add( new CountryCodeIso3166( 586, "PK", "PAK", "Pakistan", "Pakistan", "Pakistan", "Pakistan" ) );
    values.add( new CountryCodeIso3166( 616, "PL", "POL", "Polen", "Pologne", "Polonia", "Poland" ) );
    values.add( new CountryCodeIso3166( 666, "PM", "SPM", "Saint-Pierre und Miquelon", "Saint Pierre et Miquelon", "Saint-Pierre e Miquelon", "Saint Pierre and Miquelon" ) );
    values.add( new CountryCodeIso3166( 612, "PN", "PCN", "Pitcairninseln", "Îles Pitcairn", "Isole Pitcairn", "Pitcairn" ) );
    values.add( new CountryCodeIso3166( 630, "PR", "PRI", "Puerto Rico", "Puerto Rico", "Porto Rico", "Puerto Rico" ) );
    values.add( new CountryCodeIso3166( 275, "PS", "PSE", "Palästina", "Palestine", "Palestina", "Palestine" ) );
    values.add( new CountryCodeIso3166( 620, "PT", "PRT", "Portugal", "Portugal", "Portogallo", "Portugal" ) );
    values.add( new CountryCodeIso3166( 585, "PW", "PLW", "Palau", "Palaos", "Palau", "Palau" ) );
    values.add( new CountryCodeIso3166( 600, "PY", "PRY", "Paraguay", "Paraguay", "Paraguay", "Paraguay" ) );
    values.add( new CountryCodeIso3166( 634, "QA", "QAT", "Katar", "Qatar", "Qatar", "Qatar" ) );
    values.add( new CountryCodeIso3166( 638, "RE", "REU", "Réunion", "La Réunion", "Riunione", "Réunion" ) );
    values.add( new CountryCodeIso3166( 642, "RO", "ROU", "Rumänien", "Roumanie", "Romania", "Romania" ) );
    values.add( new CountryCodeIso3166( 688, "RS", "SRB", "Serbien", "Serbie", "Serbia", "Serbia" ) );
    values.add( new CountryCodeIso3166( 643, "RU", "RUS", "Russland", "Russie", "Russia", "Russia" ) );
    values.add( new CountryCodeIso3166( 646, "RW", "RWA", "Ruanda", "Rwanda", "Ruanda", "Rwanda" ) );
    values.add( new CountryCodeIso3166( 682, "SA", "SAU", "Saudi-Arabien", "Arabie Saoudite", "Arabia Saudita", "Saudi Arabia" ) );
    values.add( new CountryCodeIso3166( 90, "SB", "SLB", "Salomon-Inseln", "Îles Salomon", "Isole Salomone", "Solomon Islands" ) );
    values.add( new CountryCodeIso3166( 690, "SC", "SYC", "Seychellen", "Seychelles", "Seychelles", "Seychelles" ) );
    values.add( new CountryCodeIso3166( 729, "SD", "SDN", "Sudan", "Soudan", "Sudan", "Sudan" ) );
    values.add( new CountryCodeIso3166( 752, "SE", "SWE", "Schweden", "Suède", "Svezia", "Sweden" ) );
    values.add( new CountryCodeIso3166( 702, "SG", "SGP", "Singapur", "Singapour", "Singapore", "Singapore" ) );
    values.add( new CountryCodeIso3166( 654, "SH", "SHN", "St. Helena, Ascension und Tristan da Cunha", "Sainte-Hélène, Ascension et Tristan da Cunha", "Sant'Elena, Ascensione e Tristan da Cunha", "Saint Helena, Ascension and Tristan da Cunha" ) );
    values.add( new CountryCodeIso3166( 705, "SI", "SVN", "Slowenien", "Slovénie", "Slovenia", "Slovenia" ) );
    values.add( new CountryCodeIso3166( 744, "SJ", "SJM", "Svalbard und Jan Mayen", "Svalbard et Jan Mayen", "Svalbard e Jan Mayen", "Svalbard and Jan Mayen" ) );
    values.add( new CountryCodeIso3166( 703, "SK", "SVK", "Slowakei", "Slovaquie", "Slovacchia", "Slovakia" ) );
    values.add( new CountryCodeIso3166( 694, "SL", "SLE", "Sierra Leone", "Sierra Leone", "Sierra Leone", "Sierra Leone" ) );
    values.add( new CountryCodeIso3166( 674, "SM", "SMR", "San Marino", "San Marin", "San Marino", "San Marino" ) );
    values.add( new CountryCodeIso3166( 686, "SN", "SEN", "Senegal", "Sénégal", "Senegal", "Senegal" ) );
    values.add( new CountryCodeIso3166( 706, "SO", "SOM", "Somalia", "Somalie", "Somalia", "Somalia" ) );
    values.add( new CountryCodeIso3166( 740, "SR", "SUR", "Suriname", "Surinam", "Suriname", "Suriname" ) );
    values.add( new CountryCodeIso3166( 728, "SS", "SSD", "Südsudan", "Soudan du Sud", "Sudan del Sud", "South Sudan" ) );
    values.add( new CountryCodeIso3166( 678, "ST", "STP", "São Tomé und Príncipe", "Sao Tomé-et-Principe", "São Tomé e Príncipe", "Sao Tome and Principe" ) );
    values.add( new CountryCodeIso3166( 222, "SV", "SLV", "El Salvador", "Le Salvador", "El Salvador", "El Salvador" ) );
    // SX carries the same French name as MF. Only the letter codes are checked for uniqueness, so
    // repeated names are accepted, and the French output shows the same text under both codes.
    values.add( new CountryCodeIso3166( 534, "SX", "SXM", "Sint Maarten", "Saint-Martin", "Sint Maarten", "Sint Maarten" ) );
    values.add( new CountryCodeIso3166( 760, "SY", "SYR", "Syrien", "Syrie", "Siria", "Syria" ) );
    values.add( new CountryCodeIso3166( 748, "SZ", "SWZ", "Eswatini", "Eswatini", "eSwatini", "Eswatini" ) );
    values.add( new CountryCodeIso3166( 796, "TC", "TCA", "Turks- und Caicosinseln", "Îles Turques et Caïques", "Turks e Caicos", "Turks and Caicos Islands" ) );
    values.add( new CountryCodeIso3166( 148, "TD", "TCD", "Tschad", "Tchad", "Ciad", "Chad" ) );
    values.add( new CountryCodeIso3166( 260, "TF", "ATF", "Französische Süd- und Antarktisgebiete", "Terres australes et antarctiques françaises", "Terre australi e antartiche francesi", "French Southern Territories" ) );
    values.add( new CountryCodeIso3166( 768, "TG", "TGO", "Togo", "Togo", "Togo", "Togo" ) );
    values.add( new CountryCodeIso3166( 764, "TH", "THA", "Thailand", "Thaïlande", "Thailandia", "Thailand" ) );
    values.add( new CountryCodeIso3166( 762, "TJ", "TJK", "Tadschikistan", "Tajikistan", "Tagikistan", "Tajikistan" ) );
    values.add( new CountryCodeIso3166( 772, "TK", "TKL", "Tokelau", "Tokelau", "Tokelau", "Tokelau" ) );
    values.add( new CountryCodeIso3166( 626, "TL", "TLS", "Osttimor", "Timor oriental", "Timor Est", "East Timor" ) );
    values.add( new CountryCodeIso3166( 795, "TM", "TKM", "Turkmenistan", "Turkménistan", "Turkmenistan", "Turkmenistan" ) );
    values.add( new CountryCodeIso3166( 788, "TN", "TUN", "Tunesien", "Tunisie", "Tunisia", "Tunisia" ) );
    values.add( new CountryCodeIso3166( 776, "TO", "TON", "Tonga", "Tonga", "Tonga", "Tonga" ) );
    values.add( new CountryCodeIso3166( 792, "TR", "TUR", "Türkei", "Turquie", "Turchia", "Turkey" ) );
    values.add( new CountryCodeIso3166( 780, "TT", "TTO", "Trinidad und Tobago", "Trinité et Tobago", "Trinidad e Tobago", "Trinidad and Tobago" ) );
    values.add( new CountryCodeIso3166( 798, "TV", "TUV", "Tuvalu", "Tuvalu", "Tuvalu", "Tuvalu" ) );
    values.add( new CountryCodeIso3166( 158, "TW", "TWN", "Taiwan", "Taiwan", "Taiwan", "Taiwan" ) );
    values.add( new CountryCodeIso3166( 834, "TZ", "TZA", "Tansania", "Tanzanie", "Tanzania", "Tanzania" ) );
    values.add( new CountryCodeIso3166( 804, "UA", "UKR", "Ukraine", "Ukraine", "Ucraina", "Ukraine" ) );
    values.add( new CountryCodeIso3166( 800, "UG", "UGA", "Uganda", "Ouganda", "Uganda", "Uganda" ) );
    values.add( new CountryCodeIso3166( 581, "UM", "UMI", "Kleinere Amerikanische Überseeinseln", "Îles mineures éloignées des États-Unis", "Isole minori esterne degli Stati Uniti d'America", "United States Minor Outlying Islands" ) );
    values.add( new CountryCodeIso3166( 840, "US", "USA", "Vereinigte Staaten von Amerika (USA)", "États-Unis d'Amérique (USA)", "Stati Uniti d'America (USA)", "United States of America (USA)" ) );
    values.add( new CountryCodeIso3166( 858, "UY", "URY", "Uruguay", "Uruguay", "Uruguay", "Uruguay" ) );
    values.add( new CountryCodeIso3166( 860, "UZ", "UZB", "Usbekistan", "Ouzbékistan", "Uzbekistan", "Uzbekistan" ) );
    values.add( new CountryCodeIso3166( 336, "VA", "VAT", "Vatikanstadt", "Vatican", "Città del Vaticano", "Vatican City" ) );
    values.add( new CountryCodeIso3166( 670, "VC", "VCT", "St. Vincent und die Grenadinen", "Saint-Vincent-et-les-Grenadines", "Saint Vincent e Grenadine", "Saint Vincent and the Grenadines" ) );
    values.add( new CountryCodeIso3166( 862, "VE", "VEN", "Venezuela", "Vénézuela", "Venezuela", "Venezuela" ) );
    values.add( new CountryCodeIso3166( 92, "VG", "VGB", "Britische Jungferninseln", "Îles Vierges britanniques", "Isole Vergini britanniche", "British Virgin Islands" ) );
    values.add( new CountryCodeIso3166( 850, "VI", "VIR", "Amerikanische Jungferninseln", "Îles Vierges des États-Unis", "Isole Vergini americane", "U.S. Virgin Islands" ) );
    values.add( new CountryCodeIso3166( 704, "VN", "VNM", "Vietnam", "Vietnam", "Vietnam", "Vietnam" ) );
    values.add( new CountryCodeIso3166( 548, "VU", "VUT", "Vanuatu", "Vanuatu", "Vanuatu", "Vanuatu" ) );
    values.add( new CountryCodeIso3166( 876, "WF", "WLF", "Wallis und Futuna", "Wallis et Futuna", "Wallis e Futuna", "Wallis and Futuna" ) );
    values.add( new CountryCodeIso3166( 882, "WS", "WSM", "Samoa", "Samoa", "Samoa", "Samoa" ) );
    // The numeric value 0 here is stored like any other. Numeric codes are neither indexed nor
    // checked for repeats, so nothing in this class depends on this value being distinct from the
    // others.
    values.add( new CountryCodeIso3166( 0, "XK", "XKX", "Kosovo", "Kosovo", "Kosovo", "Kosovo" ) );
    values.add( new CountryCodeIso3166( 887, "YE", "YEM", "Jemen", "Yemen", "Yemen", "Yemen" ) );
    values.add( new CountryCodeIso3166( 175, "YT", "MYT", "Mayotte", "Mayotte", "Mayotte", "Mayotte" ) );
    values.add( new CountryCodeIso3166( 710, "ZA", "ZAF", "Südafrika", "Afrique du Sud", "Sudafrica", "South Africa" ) );
    values.add( new CountryCodeIso3166( 894, "ZM", "ZMB", "Sambia", "Zambie", "Zambia", "Zambia" ) );
    values.add( new CountryCodeIso3166( 716, "ZW", "ZWE", "Simbabwe", "Zimbabwe", "Zimbabwe", "Zimbabwe" ) );

    // Each entry is inserted under both of its codes. Map.put returns the value previously stored
    // for that key, so a non-null result means two list entries share the code. For example,
    // adding a second "CH" entry would return the Switzerland instance and abort initialization.
    for ( CountryCodeIso3166 code : values )
    {
      if ( BY_ALPHA_2.put( code.getAlpha2(), code ) != null )
      {
        // The exception escapes the static initializer, so a duplicate shows up at class load.
        // Without the check, the later entry would silently replace the earlier one in the map,
        // and the earlier country would vanish from lookups and output.
        throw new RuntimeException( "duplicate alpha-2 code: " + code.getAlpha2() );
      }
      // The alpha-2 put has already taken effect when this check runs. That causes no
      // inconsistency, because a failure here also aborts class initialization and neither map is
      // ever read.
      if ( BY_ALPHA_3.put( code.getAlpha3(), code ) != null )
      {
        throw new RuntimeException( "duplicate alpha-3 code: " + code.getAlpha2() );
      }
    }
  }

  /**
   * Writes one language block: a commented header and one line per entry from BY_ALPHA_2, then the
   * same for BY_ALPHA_3, each section followed by an empty line. nameGetter chooses which stored
   * name follows the code. main calls this once per language, so the four calls produce eight
   * sections. A null name would be printed as the text null by String.format.
   */
  private static final void print( PrintWriter p, String lang, Function<CountryCodeIso3166,String> nameGetter )
    throws Exception
  {
    // Lines starting with # act as comment lines around the key = value output. The ä in the
    // header and the ¦ separator below are encoded in the platform default charset that
    // PrintWriter(File) uses, so their bytes can differ between systems.
    p.println( "# ------------------------------------------------------------------------------------------------------------------------------------------" );
    p.println( "# DO NOT MODIFY: " + lang + " ISO-Ländercodes 2-Letter / Alpha 2 (generated by CountryCodeIso3166)" );
    p.println( "# ------------------------------------------------------------------------------------------------------------------------------------------" );
    // values() of a TreeMap follows ascending key order, so lines come out alphabetically by
    // two-letter code, starting with AD for Andorra.
    for ( CountryCodeIso3166 code : BY_ALPHA_2.values() )
    {
      // %-45s left-justifies the code in a 45-character field so every = lines up. For CH in the
      // German block the line is countryCodesA2.CH, then 43 spaces, then = CH ¦ Schweiz. A code
      // longer than 45 characters would not be cut; it would only push the = further right.
      p.println( String.format( "countryCodesA2.%-45s = %s ¦ %s", code.getAlpha2(), code.getAlpha2(), nameGetter.apply( code ) ) );
    }

    // The empty line separates the two-letter section from the three-letter section that follows.
    p.println();
    p.println( "# ------------------------------------------------------------------------------------------------------------------------------------------" );
    p.println( "# DO NOT MODIFY: " + lang + " ISO-Ländercodes 3-Letter / Alpha 3 (generated by CountryCodeIso3166)" );
    p.println( "# ------------------------------------------------------------------------------------------------------------------------------------------" );
    // Here the order follows the three-letter keys, so ABW (Aruba) comes first even though AD came
    // first in the section above.
    for ( CountryCodeIso3166 code : BY_ALPHA_3.values() )
    {
      // Same layout keyed by the three-letter code. In the French block, for example,
      // countryCodesA3.CHE is padded to 45 characters and followed by = CHE ¦ Suisse. The value
      // repeats the code before the name.
      p.println( String.format( "countryCodesA3.%-45s = %s ¦ %s", code.getAlpha3(), code.getAlpha3(), nameGetter.apply( code ) ) );
    }
    p.println();
  }

  /**
   * Regenerates the output file from the in-memory tables. It writes both XML enumeration blocks,
   * then four language blocks through print, closes the writer and opens the file with the
   * system's associated application. Command-line arguments are ignored, and the maps are already
   * complete because class initialization runs before this method.
   */
  public static void main( String[] args )
    throws Exception
  {
    // The target is Desktop/countries.txt under the directory named by the USERPROFILE environment
    // variable. If that variable is unset, getenv returns null and File(String, String) treats the
    // child path as relative, so the file lands under Desktop in the current working directory.
    File file = new File( System.getenv( "USERPROFILE" ), "Desktop/countries.txt" );
    // PrintWriter(File) creates the file or truncates an existing one and buffers its output in
    // the platform default charset. It throws FileNotFoundException when the Desktop directory is
    // missing or not writable, and nothing is written in that case.
    PrintWriter p = new PrintWriter( file );
    // Each enumeration block holds one value element per code in the map's sorted order. The codes
    // are plain letters, so no XML escaping is needed.
    p.println( "<enumeration id=\"countryCodesA2\">" );
    // The lambda can use p because p is never reassigned, which makes it effectively final.
    BY_ALPHA_2.values().forEach( ( code ) -> {
      p.println( "  <value>" + code.getAlpha2() + "</value>" );
    } );
    p.println( "</enumeration>" );
    p.println();

    // Same structure for three-letter codes, so the result holds as many values as BY_ALPHA_3 has
    // keys, in three-letter order.
    p.println( "<enumeration id=\"countryCodesA3\">" );
    BY_ALPHA_3.values().forEach( ( code ) -> {
      p.println( "  <value>" + code.getAlpha3() + "</value>" );
    } );
    p.println( "</enumeration>" );
    p.println();
    // The language blocks follow in German, French, Italian, English order. The label only goes
    // into the header text; the getter passed alongside decides which stored name each line
    // carries.
    print( p, "German (de)", ( code ) -> {
      return code.getDe();
    } );
    print( p, "French (fr)", ( code ) -> {
      return code.getFr();
    } );
    print( p, "Italian (it)", ( code ) -> {
      return code.getIt();
    } );
    print( p, "English (en)", ( code ) -> {
      return code.getEn();
    } );
    // Closing flushes the buffered text to disk, so it must come before the file is opened.
    // Opening first could show an empty or partial file.
    p.close();
    // Desktop.getDesktop() throws HeadlessException in a headless environment and
    // UnsupportedOperationException where the desktop API is unsupported. open throws IOException
    // when no application is associated with the file type. In every case the file is already
    // complete, so only the viewing step fails.
    Desktop.getDesktop().open( file );
  }

  /**
   * Like every other field, this one is assigned by the only constructor, so the -1 and null
   * initializers are replaced before any getter can read them. Numeric values are stored only; no
   * map is keyed by them.
   */
  private int m_numeric = -1;

  /**
   * Key for BY_ALPHA_2 for entries from the static table. It is stored exactly as passed, so its
   * upper-case form decides which lookup strings match.
   */
  private String m_alpha2 = null;

  /**
   * Key for BY_ALPHA_3 and the printed key and value in the three-letter sections, stored exactly
   * as passed.
   */
  private String m_alpha3 = null;

  /**
   * Display name read through getDe when main prints the German block. Like the other three names,
   * it keeps accents and spacing exactly as given in the table.
   */
  private String m_de = null;

  private String m_fr = null;

  private String m_it = null;

  private String m_en = null;

  /**
   * Stores each argument unchanged, with no checks on null, length or case. An instance created
   * outside the static table is not added to either map, so it cannot be found through BY_ALPHA_2
   * or BY_ALPHA_3.
   */
  public CountryCodeIso3166( int numeric, String alpha2, String alpha3, String de, String fr, String it, String en )
  {
    super();
    m_numeric = numeric;
    m_alpha2 = alpha2;
    m_alpha3 = alpha3;
    m_de = de;
    m_fr = fr;
    m_it = it;
    m_en = en;
  }

  /**
   * Returns the stored numeric code; nothing in this class reads it.
   */
  public int getNumeric()
  {
    return m_numeric;
  }

  /**
   * Supplies the BY_ALPHA_2 key during initialization, and both the printed key and value in the
   * two-letter sections.
   */
  public String getAlpha2()
  {
    return m_alpha2;
  }

  /**
   * Supplies the BY_ALPHA_3 key during initialization, and the text written into the three-letter
   * enumeration and sections.
   */
  public String getAlpha3()
  {
    return m_alpha3;
  }

  /**
   * Read by the German getter that main hands to print.
   */
  public String getDe()
  {
    return m_de;
  }

  /**
   * Read by the French getter that main hands to print.
   */
  public String getFr()
  {
    return m_fr;
  }

  /**
   * Read by the Italian getter that main hands to print.
   */
  public String getIt()
  {
    return m_it;
  }

  /**
   * Read by the English getter, which produces the last block written before the file is closed.
   */
  public String getEn()
  {
    return m_en;
  }

}
