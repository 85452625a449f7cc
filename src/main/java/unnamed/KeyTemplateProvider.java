/*
 * Key template whose newKeyData returns a new MultiModeHandler, with status OK, around the stored
 * TemplateSource.
 */
package unnamed;

public final class KeyTemplateProvider extends KeyTemplateBase {

    public final TemplateSource tokenSourceGenerator;

    public KeyTemplateProvider(TemplateSource tokenSourceGenerator) {
        super();
        this.tokenSourceGenerator = tokenSourceGenerator;
    }

    @Override  
    public MultiModeHandler newKeyData() {
        return new MultiModeHandler(StatusCodes.OK, this.tokenSourceGenerator);
    }
}
