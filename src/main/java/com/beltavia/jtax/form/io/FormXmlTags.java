/*
 * Holds the element local names the form readers compare against, plus the name of the input
 * encoding. Matching uses String.equals, so each value must equal the document's name exactly,
 * case included: "Form" does not match "form". These are compile-time constants, so their values
 * are copied into every class that references them, and changing one requires recompiling those
 * classes.
 */
package com.beltavia.jtax.form.io;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Defines constants used in Form xml documents.
 */
public class FormXmlTags
{

  private static final Logger LOG = LoggerFactory.getLogger(FormXmlTags.class);

  /**
   * FormXmlReader hands this to XMLInputFactory.createXMLStreamReader as the character encoding of
   * the input stream.
   */
  public static final String ENCODING_UTF8 = "UTF-8";

  /**
   * FormXmlReader starts a nested form parse at every start tag with this name, wherever it
   * appears in the document.
   */
  public static final String FORM = "Form";

  /**
   * Differs from VERSIONS only by the trailing s; equals keeps the two apart.
   */
  public static final String VERSION = "version";

  public static final String NAME = "name";

  public static final String PRINT_BACK_COLOR = "printBackColor";

  public static final String PRINTOUT = "printout";

  public static final String PATTERN_BARCODE = "patternBarcode";

  public static final String KEEP_WITH_PARENT_PAGE = "keepWithParentPage";

  public static final String PATTERN_FORM_CODE = "patternFormCode";

  public static final String FORMULA_SOURCE = "formulaSource";

  public static final String FOR_PRINT_ON_ORIGINAL = "forPrintOnOriginal";

  public static final String KEEP_WITH_PARENT_FORM = "keepWithParentForm";

  public static final String BAS_DOMAIN_PATH = "basDomainPath";

  /**
   * Unlike most values this one is hyphenated, and the hyphens are part of the compared name.
   */
  public static final String OWN_THEME_LIBRARY = "own-theme-library";

  public static final String HAS_BACKGROUND = "hasBackground";

  public static final String PAGES = "Pages";

  public static final String PAGE = "Page";

  public static final String DIALOG_ALIAS = "dialogAlias";

  public static final String CONTEXT_MESSAGE_CODE = "contextMessageCode";

  public static final String COMPANION_PAGE = "companionPage";

  public static final String ORIENTATION_NAME = "orientationName";

  public static final String PAGE_SIZE_NAME = "pageSizeName";

  /**
   * Only the string value takes part in matching. Renaming the identifier does not change which
   * element it matches, but editing the string does.
   */
  public static final String PAGE_HIGHT = "pageHight";

  public static final String PAGE_WIDTH = "pageWidth";

  public static final String CONTROL_TYPE_NAME = "controlTypeName";

  /**
   * CONTROL_TYPE_KEY and CONTROL_TYPE_ID hold the same string, so a test against either one
   * matches the same element.
   */
  public static final String CONTROL_TYPE_KEY = "controlType";

  public static final String CONTROLS = "Controls";

  public static final String CONTROL = "Control";

  /**
   * From REFERENCE down to POSITION_X, and also for the field, cantons and versions names below,
   * applyElement reads the element's text into a BaseStyle setter. The pairing is fixed by code,
   * not by name: reference sets locked, required sets italic and printable sets enabled.
   */
  public static final String REFERENCE = "reference";

  public static final String DT_GROUP_MARK = "DTGroupMark";

  public static final String VISIBLE = "visible";

  public static final String REQUIRED = "required";

  public static final String CATEGORIES = "categories";

  public static final String PRINTABLE = "printable";

  public static final String TAB_ORDER = "tabOrder";

  /**
   * themeId is parsed as a byte into the style's align, and tabOrder as a short into its z-order,
   * so their text must fit those ranges.
   */
  public static final String THEME_ID = "themeId";

  /**
   * width and height go to the style's right and bottom as given, while positionX and positionY go
   * to left and top.
   */
  public static final String HEIGHT = "height";

  public static final String WIDTH = "width";

  public static final String POSITION_Y = "positionY";

  public static final String POSITION_X = "positionX";

  /**
   * applyElement has no branch for this name; it shares its value with CONTROL_TYPE_KEY.
   */
  public static final String CONTROL_TYPE_ID = "controlType";

  public static final String DOMAIN_PATH = "domainPath";

  public static final String DOMAIN_VALUE_CONVERTER = "domainValueConverter";

  /**
   * parentDomainPath has no branch in applyElement, unlike domainPath, which sets the label.
   */
  public static final String PARENT_DOMAIN_PATH = "parentDomainPath";

  public static final String CONSISTENCY_CASE_PATH = "consistencyCasePath";

  /**
   * fieldCode, fieldZiffer and fieldLabel become the style's prefix, suffix and unit, each as the
   * raw element text.
   */
  public static final String FIELD_CODE = "fieldCode";

  public static final String FIELD_ZIFFER = "fieldZiffer";

  public static final String FIELD_LABEL = "fieldLabel";

  public static final String CANTONS = "cantons";

  /**
   * The text under versions goes through Edition.parse, and the style's comment receives the
   * resulting constant's name.
   */
  public static final String VERSIONS = "versions";

  /**
   * From DESCRIPTION to NAMESPACE, these are the children that readControlId copies into a
   * StyleKey. description sets language, fieldDim sets size as a byte, barcodeId sets variant,
   * fieldName sets weight, groupName sets family and namespace sets name.
   */
  public static final String DESCRIPTION = "description";

  public static final String FIELD_DIM = "fieldDim";

  public static final String BARCODE_ID = "barcodeId";

  public static final String FIELD_NAME = "fieldName";

  public static final String GROUP_NAME = "groupName";

  public static final String NAMESPACE = "namespace";

  /**
   * applyElement compares this on the start tag to begin the nested walk, and readControlId
   * compares it on the end tag to finish it.
   */
  public static final String CONTROL_ID = "ControlID";

  /**
   * No value from here to the end is compared by applyElement, readControlId or FormXmlReader.
   */
  public static final String BUTTON_INDENT = "buttonIndent";

  public static final String BUTTON_CONFIGURATION = "buttonConfiguration";

  public static final String EXPORTED = "exported";

  public static final String PRINT_DATE_AND_PLACE = "printDateAndPlace";

  public static final String UPPER_CASE = "upperCase";

  public static final String USE_FORMULA_AS_DEF_VALUE = "useFormulaAsDefValue";

  public static final String FORMULA = "formula";

  public static final String TOGGLE_FORM_PRINT = "toggleFormPrint";

  public static final String TREAT_ZERO_AS_EMPTY = "treatZeroAsEmpty";

  public static final String INPUT_DIALOG_NAME = "inputDialogName";

  public static final String USE_INPUT_DIALOG = "useInputDialog";

  public static final String ONLY_DIGITS = "onlyDigits";

  public static final String BOX_WIDTH = "boxWidth";

  /**
   * The underscore in "box_X" is part of the compared name.
   */
  public static final String BOX_X = "box_X";

  public static final String USE_BOXING = "useBoxing";

  public static final String READ_ONLY = "readOnly";

  public static final String MAX_CHAR_COUNT = "maxCharCount";

  public static final String CALCULATEABLE = "calculateable";

  public static final String SUPPORT_RESET = "supportReset";

  public static final String HINT_TEXT = "hintText";

  public static final String GROUP = "Group";

  public static final String GROUPS = "Groups";

  public static final String HIDE_MINUS = "hideMinus";

  public static final String PRINT_MINUS = "printMinus";

  public static final String GUIDELINES = "guidelines";

  public static final String ERROR_MESSAGE_FOR_RANGE = "errorMessageForRange";

  public static final String ALWAYS_MINUS = "allwaysMinus";

  public static final String USE_FORMULA_AS_CARRYOVER = "useFormulaAsCarryover";

  public static final String USE_FORMULA_AS_INIT_VALUE = "useFormulaAsInitValue";

  public static final String MAX_VALUE = "maxValue";

  public static final String MIN_VALUE = "minValue";

  public static final String LEADING_ZEROS = "leadingZeros";

  public static final String ALLOW_MINUS = "allowMinus";

  public static final String BOXING_MODE = "boxingMode";

  public static final String ALWAYS_NEGATIVE = "alwaysNegative";

  public static final String ROUNDING = "rounding";

  public static final String AVOID_SCALE = "avoidScale";

  public static final String PRINT_DATE = "printDate";

  public static final String TAX_YEAR_ONLY = "taxYearOnly";

  public static final String JUST_YEAR = "justYear";

  public static final String DATE_FORMAT = "dateFormat";

  public static final String URL = "url";

  public static final String CREATE_VALUE = "createValue";

  public static final String CHECK_BOX = "checkBox";

  public static final String ROTATION = "rotation";

  public static final String ALIGN_V = "alignV";

  public static final String ALIGN_H = "alignH";

  public static final String TEXT = "text";

  public static final String TEXT_COLOR = "textColor";

  public static final String BACK_COLOR = "backColor";

  public static final String TARNSPARENT = "tarnsparent";

  public static final String INVERT_CATEGORY = "invertCategory";

  public static final String PRINT_BORDER = "printBorder";

  public static final String TAX_PAYER = "taxPayer";

  public static final String STEP_NUMBER = "stepNumber";

  public static final String VALUES = "values";

  public static final String ITEMS = "items";

  public static final String NUMBER_VALUE = "numberValue";

  public static final String HIDE_ARROW_BUTTON = "hideArrowButton";

  public static final String SHOW_VALUES = "showValues";

  public static final String EDITABLE = "editable";

  public static final String ADD_EMPTY_LINE = "addEmptyLine";

  public static final String MAX_ROW_COUNT = "maxRowCount";

  public static final String USE_BORDER = "useBorder";

  public static final String DASH = "dash";

  public static final String DIRECTION = "direction";

  public static final String LINE_WIDTH = "lineWidth";

  public static final String COLOR = "color";

  public static final String OVAL = "oval";

  public static final String BORDER_WIDTH = "borderWidth";

  public static final String STRETCH_Y = "stretchY";

  public static final String STRETCH_X = "stretchX";

  public static final String IMAGE_NAME = "imageName";

  public static final String COMPLETE_ONLY = "completeOnly";

  public static final String ALIGNMENT = "alignment";

  public static final String MASK = "mask";

  public static final String CENTER_SINGLE_LINE = "centerSingleLine";

  public static final String MAX_LINES = "maxLines";

  public static final String PURPOSE = "purpose";

  public static final String STRETCH = "stretch";

  public static final String SHOW_TEXT = "showText";

  public static final String SUPPLEMENT = "supplement";

  /**
   * These three mix underscores and capitals, and the comparison is case-sensitive, so the exact
   * form counts.
   */
  public static final String UPCE_SYSTEM = "UPCE_system";

  public static final String UPCEAN_SUPP5 = "UPCEAN_Supp5";

  public static final String UPCEAN_SUPP2 = "UPCEAN_Supp2";

  public static final String SUPPL_SEPARATION = "supplSeparation";

  public static final String SUPPL_HEIGHT = "supplHeight";

  public static final String POST_NET_SHORT_BAR = "postNetShortBar";

  public static final String POST_NET_TALL_BAR = "postNetTallBar";

  public static final String INTER_CHAR_SEP = "interCharSep";

  public static final String GUARD_BARS = "guardBars";

  public static final String CHECK_CHAR = "checkChar";

  public static final String CODE128_SET = "code128Set";

  public static final String CODABAR_STOP = "codabarStop";

  public static final String CODABAR_START = "codabarStart";

  public static final String BAR_COLOR = "barColor";

  public static final String ROTATION_ANGLE = "rotationAngle";

  public static final String BAR_HEIGHT = "barHeight";

  public static final String WIDE_WIDTH = "wideWidth";

  public static final String UNIT_WIDTH = "unitWidth";

  public static final String UNIT_HEIGHT = "unitHeight";

  public static final String BAR_CODE_TYPE = "barCodeType";

  public static final String CODE = "code";

  public static final String TITLE = "title";

  public static final String READER_INIT = "readerInit";

  public static final String FILE_ID = "fileId";

  public static final String STRUCT_APP_INDEX = "structAppIndex";

  public static final String STRUCT_APP_COUNT = "structAppCount";

  public static final String USE_STRUCT_APP = "useStructApp";

  public static final String PROC_TILDE = "procTilde";

  public static final String MARGIN = "margin";

  public static final String RUNE = "rune";

  public static final String CORR_LEVEL = "corrLevel";

  public static final String MODULE_SIZE = "moduleSize";

  public static final String CONFIG_TYPE = "configType";

  public static final String ENCODING = "encoding";

  public static final String USE_BYTE_ARRAY = "useByteArray";

  public static final String PREF_VERSION = "prefVersion";

  public static final String MACRO_SEG_NUMBER = "macroSegNumber";

  public static final String MACRO_SEG_COUNT = "macroSegCount";

  public static final String MACRO_FILE_ID = "macroFileId";

  public static final String USE_MACRO = "useMacro";

  public static final String COMPACTION_TYPE = "compactionType";

  public static final String ERR_CORR_LEVEL = "errCorrLevel";

  public static final String ROWS = "rows";

  public static final String COLS = "cols";

  /**
   * format and formatDate are distinct names; equals never treats one as a prefix of the other.
   */
  public static final String FORMAT = "format";

  public static final String RUNTIME_POSITION = "runtimePosition";

  public static final String RUNTIME_X = "runtimeX";

  public static final String RUNTIME_Y = "runtimeY";

  public static final String LEADING_PANEL = "leadingPanel";

  public static final String COLUMN_VISIBLE = "columnVisible";

  public static final String COLUMN_WIDTH = "columnWidth";

  public static final String COLUMN_HAS_TOTAL = "columnHasTotal";

  public static final String COLUMN_HEADER = "columnHeader";

  public static final String COLUMN_POSITION = "columnPosition";

  public static final String COLUMN_TOTAL_DOMAIN_PATH = "columnTotalDomainPath";

  public static final String COLUMN_IDX = "columnIdx";

  /**
   * Column and Columns are kept apart by equals, as are Page and Pages, Control and Controls,
   * Group and Groups, Font and Fonts, and Theme and Themes.
   */
  public static final String COLUMN = "Column";

  public static final String COLUMNS = "Columns";

  public static final String TABLE_EDITOR_INDENT = "tableEditorIndent";

  public static final String ROW_EDITOR_IMAGE_NAME = "rowEditorImageName";

  public static final String SHOW_ROW_EDITOR_ON_CURRENT_ROW = "showRowEditorOnCurrentRow";

  public static final String ROW_EDITOR_INDENT = "rowEditorIndent";

  public static final String USE_ROW_EDITOR = "useRowEditor";

  public static final String FLEXIBLE_ROW_COUNT = "flexibleRowCount";

  public static final String DUMMY_FOR_ORIGINAL = "dummyForOriginal";

  public static final String PRINT_HIDDEN_TOTALS_ROW = "printHiddenTotalsRow";

  public static final String PRINT_COMPLETE_LISTING = "printCompleteListing";

  public static final String LISTING_MESSAGE_CODE = "listingMessageCode";

  public static final String LISTING_MODE_CODE = "listingModeCode";

  public static final String COL_FOR_SINGLE_BUTTON = "colForSingleButton";

  public static final String TEXT_REFERENCE = "textReference";

  public static final String END_MESSAGE_COLUMN = "endMessageColumn";

  public static final String END_MESSAGE = "endMessage";

  public static final String END_CODE_RIGHT = "endCodeRight";

  public static final String END_CODE_LEFT = "endCodeLeft";

  public static final String FMT_NUMBER_RIGHT = "fmtNumberRight";

  public static final String FMT_NUMBER_LEFT = "fmtNumberLeft";

  public static final String STRICT_NUMBERING = "strictNumbering";

  public static final String DESC_FOR_TOTALS = "descForTotals";

  public static final String ALTERNATIVE_MESSAGE = "alternativeMessage";

  public static final String LABEL_FOR_MESSAGE = "labelForMessage";

  public static final String TEXT_HELP = "textHelp";

  public static final String LANDSCAPE = "landscape";

  public static final String PRINT_STRIPES = "printStripes";

  public static final String PRINT_ROW_NUMBERS = "printRowNumbers";

  public static final String HIDE_ROW_HEADER = "hideRowHeader";

  public static final String ROW_HEADER_TEXT = "rowHeaderText";

  public static final String CHAIN_TABLE = "chainTable";

  public static final String FIRST_ROW_NUMBER = "firstRowNumber";

  public static final String ALLOW_GROWTH = "allowGrowth";

  public static final String HEADER_THEMA_ID = "headerThemaId";

  public static final String TITLE_THEMA_ID = "titleThemaId";

  public static final String AST_CONTROLLER = "astController";

  public static final String COL_TOTAL = "colTotal";

  public static final String COL_MESSAGE = "colMessage";

  public static final String PRINT_ONLY_VISIBLE_ROWS = "printOnlyVisibleRows";

  public static final String CREATES_PRINTOUT = "createsPrintout";

  public static final String TEXT_TITLE = "textTitle";

  public static final String SELECTOR_INDENT = "selectorIndent";

  public static final String SCROLL_BAR_INDENT = "scrollBarIndent";

  public static final String ROW_HEIGHT = "rowHeight";

  public static final String MAX_VISIBLE_ROWS = "maxVisibleRows";

  public static final String NUMBER_COLUMNS = "numberColumns";

  public static final String HORIZONTAL_ROWS = "horizontalRows";

  public static final String ICON_NAME = "iconName";

  public static final String PICTURE_NAME = "pictureName";

  public static final String IS_DIRECTORY = "isDirectory";

  public static final String DIRECTORY_ROOT_NAMESPACE = "directoryRootNamespace";

  public static final String GROUP_ID = "groupId";

  public static final String SHIFT_LEVEL = "shiftLevel";

  public static final String DYNAMIC_INDEX = "dynamicIndex";

  public static final String IS_PRESELECTED = "isPreselected";

  /**
   * ThemeLibrary and own-theme-library differ in case and separators, so they never match each
   * other.
   */
  public static final String THEME_LIBRARY = "ThemeLibrary";

  public static final String FONTS = "Fonts";

  public static final String FONT = "Font";

  public static final String FONT_BYTES = "fontBytes";

  public static final String FONT_CHECK_SUM = "fontCheckSum";

  public static final String THEMES = "Themes";

  public static final String THEME = "Theme";

  public static final String ID = "id";

  public static final String CHECKBOX_AS_RECTANGLE = "checkboxAsRectangle";

  public static final String CHECKBOX_AS_CHECKMARK = "checkboxAsCheckmark";

  public static final String READ_ONLY_FORE_COLOR = "readOnlyForeColor";

  public static final String READ_ONLY_BACK_COLOR = "readOnlyBackColor";

  public static final String COLOR_PRINT_BORDER = "colorPrintBorder";

  public static final String WIDTH_PRINT_BORDER = "widthPrintBorder";

  public static final String PRINT_BACKGROUND = "printBackground";

  public static final String CHECKBOX_AS_CROSS = "checkboxAsCross";

  public static final String FONT_NAME_UNIX = "fontNameUnix";

  public static final String FONT_NAME_MAC = "fontNameMac";

  public static final String FONT_NAME_WIN = "fontNameWin";

  public static final String COMMENT_FORE_COLOR = "commentForeColor";

  public static final String COMMENT_BACK_COLOR = "commentBackColor";

  public static final String CALC_FORE_COLOR = "calcForeColor";

  public static final String CALC_BACK_COLOR = "calcBackColor";

  public static final String HAS_FADING_BORDER = "hasFadingBorder";

  public static final String FONT_ID = "fontId";

  public static final String FONT_EMBEDDED = "fontEmbedded";

  public static final String COLOR_SELECTOR_SELECTED = "colorSelectorSelected";

  public static final String COLOR_SELECTOR_CURRENT = "colorSelectorCurrent";

  public static final String COLOR_SELECTOR_NEUTRAL = "colorSelectorNeutral";

  public static final String COLOR_TABLE_SELECTED_ROW_BORDER = "colorTableSelectedRowBorder";

  public static final String COLOR_TABLE_SELECTED_ROW = "colorTableSelectedRow";

  public static final String COLOR_TABLE_CURRENT_ROW_BORDER = "colorTableCurrentRowBorder";

  public static final String COLOR_TABLE_CURRENT_ROW = "colorTableCurrentRow";

  public static final String FORMAT_DATE = "formatDate";

  public static final String SELECTED_TEXT_COLOR = "selectedTextColor";

  public static final String SELECTION_COLOR = "selectionColor";

  public static final String OPAQUE = "opaque";

  public static final String MANUAL_FORE_COLOR = "manualForeColor";

  public static final String MANUAL_BACK_COLOR = "manualBackColor";

  public static final String FORE_COLOR = "foreColor";

  public static final String SQUEEZE_TEXT = "squeezeText";

  public static final String FONT_SIZE = "fontSize";

  public static final String FONT_STYLE = "fontStyle";

  public static final String FONT_NAME = "fontName";

  public static final String COLOR_BORDER_ERROR = "colorBorderError";

  public static final String COLOR_BORDER_FOCUS = "colorBorderFocus";

  public static final String COLOR_BORDER_MOUSE_OVER = "colorBorderMouseOver";

  public static final String COLOR_BORDER_DEAFAULT = "colorBorderDeafault";

  public static final String FONT_MAP_KEY = "fontMapKey";

  public static final String FONT_BINARY_LENGTH = "fontBinaryLength";

  public static final String PRINT_BOTH_TABLE_AND_LISTING = "printBothTableAndListing";

  public static final String ARTIFICIAL_ROW_HEIGHT_FOR_LISTING = "artificialRowHeightForListing";

  public static final String PRINT_LISTING_ALWAYS = "printListingAlways";

  public static final String PRINT_DATA_IN_ALL_ROWS = "printDataInAllRows";

  public static final String PRINT_EVERYTHING_ON_PRINTOUT = "printEverythingOnPrintout";

  public static final String SKIP_LISTING = "skipListing";

  /**
   * A constant added here has no effect until some parser compares against it.
   */
  public static final String STORE_PHANTOM_TABLE_TO_BARCODE = "storePhantomTableToBarcode";

}
