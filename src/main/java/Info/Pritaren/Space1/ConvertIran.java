/*
 * Replaces two fixed characters with fixed substitutes and removes apostrophes.
 */
package Info.Pritaren.Space1;

public class ConvertIran {
	public static String ConvY(String charSequence) {

		return charSequence.replace("\u06cc", "\u064a").replace("\u0643", "\u06a9").replace("'",
				"");
	}
}
