package fontquery;

/**
 * Builds a query for the downloadable-fonts provider (FontRequest): just the family name when no
 * other value is set, otherwise "name=Family" followed by the set values, e.g.
 * "name=Lato&width=100.0&weight=400&italic=0.25&besteffort=true". Size is the width axis, slant
 * the italic amount (0..1), and the italic check asks the provider for its best match.
 */
public final class QueryBuilder {
    private final String familyName;
    private Float width;
    private Integer weight;
    private Float italic;
    private Boolean bestEffort;

    public QueryBuilder(String familyName) {
        this.familyName = familyName;
    }

    public QueryBuilder withSize(float width) {
        this.width = width;
        return this;
    }

    public QueryBuilder withWeight(int weight) {
        this.weight = weight;
        return this;
    }

    public QueryBuilder withSlant(float italic) {
        this.italic = italic;
        return this;
    }

    public QueryBuilder withItalic(boolean bestEffort) {
        this.bestEffort = bestEffort;
        return this;
    }

    public String build() {
        if (width == null && weight == null && italic == null && bestEffort == null) {
            return familyName;
        }
        StringBuilder query = new StringBuilder("name=").append(familyName);
        if (width != null) {
            query.append("&width=").append(width);
        }
        if (weight != null) {
            query.append("&weight=").append(weight);
        }
        if (italic != null) {
            query.append("&italic=").append(italic);
        }
        if (bestEffort != null) {
            query.append("&besteffort=").append(bestEffort);
        }
        return query.toString();
    }
}
