/*
 * Holds the text of every quote category as public static arrays, three quotes in each of twelve
 * categories; that is as many as the rows the quote launcher test expects. Screens only read these
 * arrays. Share and copy pass a single entry on unchanged, as the tests check against cuteQuotes.
 */
package valentine.kiss.day.stickers.util;

/** The quotes of each category, read by the quote list and the quote pager. */
public class QuoteData {

	/**
	 * final fixes only the array reference; an entry can still be reassigned, and every screen
	 * that reads the array would see the change.
	 */
	public static final String[] kissQuotes = {
			"A kiss says what words cannot.",
			"Every kiss from you feels like the first one.",
			"Save me a kiss for later." };

	public static final String[] friendshipQuotes = {
			"A true friend knows your story and stays for the next chapter.",
			"Friends make the good days better and the hard days shorter.",
			"With you, even silence is good company." };

	public static final String[] loveQuotes = {
			"You are my favourite place to be.",
			"Loving you is the easiest thing I do.",
			"My heart chose you, and it keeps choosing you." };

	public static final String[] romanticQuotes = {
			"Dance with me where nobody is watching.",
			"Under every sky, I look for you.",
			"You turn ordinary evenings into moonlight." };

	/**
	 * The tests reach this array from quote launcher row 4, which passes type 4. They compare its
	 * length and its entries at index 1 and 2.
	 */
	public static final String[] cuteQuotes = {
			"You are the sprinkles on my cupcake.",
			"I like you a latte.",
			"We go together like socks and cold feet." };

	public static final String[] anniversaryQuotes = {
			"Another year of us, and I would do it all again.",
			"Each year with you is my favourite one so far.",
			"Happy anniversary to my best decision." };

	public static final String[] breakupQuotes = {
			"Some goodbyes make room for better hellos.",
			"I let go, and I found myself.",
			"It ended, and I am still standing." };

	public static final String[] emotionalQuotes = {
			"Some feelings are too deep for words.",
			"I miss you in the quiet moments most.",
			"Tears are words the heart could not say." };

	public static final String[] funnyQuotes = {
			"I love you more than coffee. Please do not tell the coffee.",
			"You stole my heart, but I will let you keep it.",
			"Let us be weird together." };

	public static final String[] goodDayQuotes = {
			"Good morning! The sun came up just to see you smile.",
			"Have a day as bright as you are.",
			"Today is a good day to be happy." };

	public static final String[] sorryQuotes = {
			"I am sorry. You matter more than being right.",
			"Forgive me, I miss your smile.",
			"My pride is small next to how much I care." };

	public static final String[] inspirationalQuotes = {
			"Love begins with a little courage.",
			"Be the reason someone believes in kindness.",
			"Small steps still move you forward." };
}
