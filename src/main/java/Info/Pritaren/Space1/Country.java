package Info.Pritaren.Space1;

/**
 * One row of a CountryArrayAdapter list: the name and the second text it shows, and the key whose
 * picture Pic.data gives.
 */
public class Country {
	private String name;
	private String abbreviation;
	private String region;

	public Country(String name, String abbreviation, String region) {
		this.name = name;
		this.abbreviation = abbreviation;
		this.region = region;
	}

	public String getName() {
		return name;
	}

	public String getAbbreviation() {
		return abbreviation;
	}

	public String getRegion() {
		return region;
	}
}
