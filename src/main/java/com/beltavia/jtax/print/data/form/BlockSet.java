/*
 * Keeps form settings grouped into a main block and a map of named blocks, and maps dotted field
 * identifiers onto them. A subclass supplies the blocks through createMainBlock and createBlocks,
 * which the constructor calls through initialize. createSingle strips the model-and-prefix base
 * from an identifier and splits the rest into a block id and a value id, and applyValue then
 * copies a setting's value into the matching setting. Lookups by name search the main block first,
 * then the named blocks, then this set's own item store.
 */
package com.beltavia.jtax.print.data.form;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.settings.BooleanSetting;
import com.beltavia.jtax.settings.CaptionSetting;
import com.beltavia.jtax.settings.DateSetting;
import com.beltavia.jtax.settings.IntegerSetting;
import com.beltavia.jtax.settings.Setting;
import com.beltavia.jtax.value.ValueId;
import com.beltavia.jtax.barcode2.FieldLookup;
import com.beltavia.jtax.print.data.NamedItemStore;
import com.beltavia.jtax.print.data.fields.ElementFactory;
import com.beltavia.jtax.util.CaseInsensitiveMap;
import com.beltavia.jtax.util2.TextUtils;

/**
 * Holds settings stored in blocks.
 * <p>
 * Blocks are addressed via block id. To each block a list of values is assigned. The values are addressed
 * via value id.
 * <p>
 * Some values are stored in root of this BlockSet which is represented as a block too.
 * These values are addressed with block id set to <code>null</code>.
 */
abstract class BlockSet extends NamedItemStore implements FieldLookup, FieldFactory
{
    private static final Logger LOG = LoggerFactory.getLogger(BlockSet.class.getName());

    private final String modelId;
    
    private final String prefix;

    /**
     * Prefix that createSingle strips, compared without regard to case. It is built once from
     * modelId and prefix with a trailing dot.
     */
    private final String basePrefix;
    
    /**
     * Root block for values addressed with a null block id. It is kept apart from the blocks map.
     */
    private Block mainBlock;
    
    private CaseInsensitiveMap<Block> blocks = new CaseInsensitiveMap<Block>();
    

    public BlockSet(String modelId, String prefix)
    {
        super();
        this.modelId = modelId;
        this.prefix = prefix;
        this.basePrefix = AbstractControl.joinPath(modelId, this.prefix + '.');
        // The abstract factory methods run here, before any subclass constructor body. Their
        // implementations must therefore not depend on subclass instance fields.
        initialize();
    }
    
    protected final void initialize()
    {
        this.mainBlock = createMainBlock();
        for (Block block : createBlocks())
        {
            addBlock(block);
        }
    }

    protected abstract Collection<Block> createBlocks();
    protected abstract Block createMainBlock();

    public final String getModelId()
    {
        return modelId;
    }
    
    public final String getPrefix()
    {
        return prefix;
    }
    
    protected final String qualify(String id)
    {
        return AbstractControl.joinPath(modelId, prefix + id);
    }
    
    class Locator implements FieldPair
    {
        private final String blockId;
        private final String valueId;

        public Locator(String blockId, String valueId)
        {
            super();
            this.blockId = blockId;
            this.valueId = valueId;
        }

        @Override
        public String getFirst()
        {
            return blockId;
        }

        @Override
        public String getSecond()
        {
            return valueId;
        }
        
    }
    
    @Override
    public FieldPair createPair(String blockId, String valueId)
    {
        return new Locator(blockId, valueId);
    }
    
    @Override
    public final FieldPair createSingle(String id)
    {
        // For example, basePrefix followed by person.name gives block person and value name, and
        // basePrefix followed by total gives a null block, which means the main block. An
        // identifier that does not start with basePrefix gives null.
        if (TextUtils.startsWithIgnoreCase(id, basePrefix))
        {
            String key = id.substring(basePrefix.length());
            // Segments after the second are ignored, so a.b.c becomes the pair a and b.
            String[] items = key.split("\\.");
            if (items.length > 1)
            {
                return createPair(items[0], items[1]);
            }
            else if (items.length > 0)
            {
                return createPair(null, items[0]);
            }
        }
        return null;
    }

    @Override
    public final boolean applyValue(FieldPair pair, Setting setting)
    {
        // A null block id selects the main block. An unknown block id or value id makes the method
        // return false without changing anything.
        Block block = pair.getFirst() != null ? getBlock(pair.getFirst()) : mainBlock;
        if (block == null)
        {
            return false;
        }
        
        Setting target = block.getItem(pair.getSecond());
        if (target != null)
        {
            // true is returned once a target exists, whatever accepts does with the value.
            target.accepts(setting.getValue());
            return true;
        }
        
        return false;
    }


    protected final Block getMainBlock()
    {
        return mainBlock;
    }

    protected final Block getBlock(String id)
    {
        return blocks.get(id);
    }
    
    protected final void addBlock(Block block)
    {
        // When the id is already present, the duplicate is logged and the first block is kept.
        if (blocks.containsKey(block.getBlockId()))
        {
            LOG.warn("Unexpected.", new Exception("Blcok already exists: " + block.getBlockId()));
            return;
        }
        blocks.putIgnoreCase(block.getBlockId(), block);
    }
    
    @Override
    public Setting createTriple(String id, String type, String value)
    {
        // Type names are matched exactly, including letter case. A null type makes the switch
        // throw NullPointerException.
        switch (type)
        {
            case "DECIMAL":
                return new ElementFactory().createOptionElement(id, value, false);
            case "STRING":
                return new ElementFactory().createValueElement(id, value, -1, false);
            case "BOOLEAN":
                return new ElementFactory().createCheckElement(id, value, false);
            case "DATE":
                return new ElementFactory().createFieldElement(id, value, false, false);
            default:
                LOG.warn("Unexpected. Unsupported value type: " + type);
                return null;
        }
    }

    @Override
    public String nameOf(byte errorLevel)
    {
        // Gives no name for any error level.
        return null;
    }
    
    @Override
    public List<Setting> getAllValues()
    {
        // Main block items come first, then each named block's items. Unlike findByName, this
        // set's own item store is not included.
        List<Setting> result = new ArrayList<Setting>();
        result.addAll(mainBlock.getItems());
        for (Block block : (Collection<Block>) blocks.values())
        {
            result.addAll(block.getItems());
        }

        return result;
    }

    @Override
    public Setting findById(ValueId id)
    {
        return findByName(id.getId());
    }

    public Setting findByName(String id)
    {
        // The first match wins, in the order main block, named blocks, then this store's own
        // items, so an id present in several places resolves to the earliest one.
        Setting value = mainBlock.getItem(id);
        if (value != null)
        {
            return value;
        }
        
        for (Block block : (Collection<Block>) blocks.values())
        {
            value = block.getItem(id);
            if (value != null)
            {
                return value;
            }
        }
        
        return getItem(id);
    }
    
    

    /**
     * Named group of settings. The constructor calls initFields, so subclasses fill their items
     * there and must not rely on their own instance fields, which are not yet set at that point.
     */
    static abstract class Block extends NamedItemStore
    {
        private final String id;

        public Block(String id)
        {
            this.id = id;
            initFields();
        }
        
        protected abstract void initFields();        

        public String getBlockId()
        {
            return id;
        }
        
        /**
         * The field helpers create settings with no initial value. createTriple builds the same
         * element kinds for the type names STRING, BOOLEAN, DATE and DECIMAL.
         */
        CaptionSetting createStringField(String id)
        {
            return new ElementFactory().createValueElement(id, null, -1, false);
        }
        
        BooleanSetting createBooleanField(String id)
        {
            return new ElementFactory().createCheckElement(id, null, false);
        }

        DateSetting createDateField(String id)
        {
            return new ElementFactory().createFieldElement(id, null, false, false);
        }

        IntegerSetting createDecimalField(String id)
        {
            return new ElementFactory().createOptionElement(id, null, false);
        }

        @Override
        public String toString()
        {
            StringBuffer buf = new StringBuffer("Block");
            buf.append("[id: ");
            buf.append(getBlockId());
            buf.append("; count values: ");
            buf.append(count());
            buf.append("]");
            
            return buf.toString();
        }
    }
}
