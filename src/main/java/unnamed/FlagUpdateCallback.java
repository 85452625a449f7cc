/*
 * Applies a boolean flag under a key to an entity delivered later. With no entity the flag goes to
 * DeskCallbacks.applyFlag; otherwise the entity's enabled field is set, and owner.updateEntry runs
 * only when the value actually changed.
 */
package unnamed;

public final class FlagUpdateCallback implements Consumer3
{
    public final DeskCallbacks owner;
    public final String key;
    public final boolean value;
    public final int mode;

    public FlagUpdateCallback(DeskCallbacks owner, String key, boolean value, int mode)
    {
        this.mode = mode;
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    @Override
    public final void accept(Object item)
    {
        // Mode 0 leaves owner.entries untouched; every other mode also writes the key to it when
        // an entity is present.
        int mode = this.mode;
        DeskCallbacks owner = this.owner;
        boolean value = this.value;
        String key = this.key;
        switch(mode)
        {
            case 0:
            {
                AlphabetEntity entity = (AlphabetEntity) item;

                if(entity == null)
                {
                    DeskCallbacks.applyFlag(owner, key, value);
                }
                else if(entity.enabled != value)
                {
                    entity.enabled = value;
                    owner.updateEntry(entity, null);
                }

                return;
            }
            default:
            {
                AlphabetEntity entity = (AlphabetEntity) item;

                if(entity == null)
                {
                    DeskCallbacks.applyFlag(owner, key, value);
                }
                else
                {
                    // Written before the comparison, so the map is updated even when the entity
                    // already holds that value.
                    owner.entries.put(key, value);

                    if(entity.enabled != value)
                    {
                        entity.enabled = value;
                        owner.updateEntry(entity, null);
                    }
                }

                return;
            }
        }
    }
}
