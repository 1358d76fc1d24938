package net.javacrumbs.shedlock.micronaut.internal;

import io.micronaut.context.AbstractInitializableBeanDefinition;
import io.micronaut.context.BeanContext;
import io.micronaut.context.BeanResolutionContext;
import io.micronaut.core.annotation.AnnotationUtil;
import io.micronaut.core.annotation.Generated;
import io.micronaut.core.convert.ConversionService;
import io.micronaut.core.type.Argument;
import io.micronaut.core.type.TypeVariableResolver;
import io.micronaut.inject.BeanDefinition;
import io.micronaut.inject.BeanFactory;
import io.micronaut.inject.annotation.DefaultAnnotationMetadata;

import java.util.Collections;
import java.util.Map;
import java.util.Optional;

import net.javacrumbs.shedlock.core.LockProvider;

@Generated
class $SchedulerLockInterceptor$Definition extends AbstractInitializableBeanDefinition<SchedulerLockInterceptor> implements BeanFactory<SchedulerLockInterceptor> {
   private static final AbstractInitializableBeanDefinition.MethodOrFieldReference $CONSTRUCTOR;
   private static final Map $TYPE_ARGUMENTS;

   public SchedulerLockInterceptor build(BeanResolutionContext resolutionContext, BeanContext beanContext, BeanDefinition definition) {
      LockProvider lockProvider = (LockProvider)super.getBeanForConstructorArgument(resolutionContext, beanContext, 0, null);
      Optional conversionService = (Optional)super.findBeanForConstructorArgument(resolutionContext, beanContext, 1, ((TypeVariableResolver)((AbstractInitializableBeanDefinition.MethodReference)$CONSTRUCTOR).arguments[1]).getTypeParameters()[0], null);
      String defaultLockAtMostFor = (String)super.getPropertyPlaceholderValueForConstructorArgument(resolutionContext, beanContext, 2, "${shedlock.defaults.lock-at-most-for}");
      SchedulerLockInterceptor interceptor = new SchedulerLockInterceptor(lockProvider, conversionService, defaultLockAtMostFor, (String)super.getPropertyPlaceholderValueForConstructorArgument(resolutionContext, beanContext, 3, "${shedlock.defaults.lock-at-least-for:PT0S}"));
      return (SchedulerLockInterceptor)this.injectBean(resolutionContext, beanContext, interceptor);
   }

   protected Object injectBean(BeanResolutionContext resolutionContext, BeanContext beanContext, Object bean) {
      SchedulerLockInterceptor interceptor = (SchedulerLockInterceptor)bean;

      return super.injectBean(resolutionContext, beanContext, bean);
   }

   public $SchedulerLockInterceptor$Definition() {
      this(SchedulerLockInterceptor.class, $CONSTRUCTOR);
   }

   protected $SchedulerLockInterceptor$Definition(Class beanType, AbstractInitializableBeanDefinition.MethodOrFieldReference constructor) {
      super(beanType, constructor, $SchedulerLockInterceptor$Definition$Reference.$ANNOTATION_METADATA, null, null, null, null, $TYPE_ARGUMENTS, Optional.of("javax.inject.Singleton"), false, false, false, true, false, false, false, false);
   }

   static {
      Argument[] arguments = new Argument[]{Argument.of(LockProvider.class, "lockProvider"), Argument.of(Optional.class, "conversionService", null, new Argument[]{Argument.ofTypeVariable(ConversionService.class, "T", null, new Argument[]{Argument.ofTypeVariable(ConversionService.class, "Impl", null, Argument.ZERO_ARGUMENTS)})}), Argument.of(String.class, "defaultLockAtMostFor", new DefaultAnnotationMetadata((Map)AnnotationUtil.mapOf("io.micronaut.context.annotation.Value", AnnotationUtil.mapOf("value", "${shedlock.defaults.lock-at-most-for}")), (Map)AnnotationUtil.mapOf("javax.inject.Qualifier", Collections.emptyMap()), (Map)AnnotationUtil.mapOf("javax.inject.Qualifier", Collections.emptyMap()), (Map)AnnotationUtil.mapOf("io.micronaut.context.annotation.Value", AnnotationUtil.mapOf("value", "${shedlock.defaults.lock-at-most-for}")), (Map)AnnotationUtil.mapOf("javax.inject.Qualifier", AnnotationUtil.internListOf("io.micronaut.context.annotation.Value")), true, true), null), Argument.of(String.class, "defaultLockAtLeastFor", new DefaultAnnotationMetadata((Map)AnnotationUtil.mapOf("io.micronaut.context.annotation.Value", AnnotationUtil.mapOf("value", "${shedlock.defaults.lock-at-least-for:PT0S}")), (Map)AnnotationUtil.mapOf("javax.inject.Qualifier", Collections.emptyMap()), (Map)AnnotationUtil.mapOf("javax.inject.Qualifier", Collections.emptyMap()), (Map)AnnotationUtil.mapOf("io.micronaut.context.annotation.Value", AnnotationUtil.mapOf("value", "${shedlock.defaults.lock-at-least-for:PT0S}")), (Map)AnnotationUtil.mapOf("javax.inject.Qualifier", AnnotationUtil.internListOf("io.micronaut.context.annotation.Value")), true, true), null)};
      $CONSTRUCTOR = new AbstractInitializableBeanDefinition.MethodReference(SchedulerLockInterceptor.class, "<init>", arguments, null, false);
      $TYPE_ARGUMENTS = AnnotationUtil.mapOf("io.micronaut.aop.Interceptor", new Argument[]{Argument.of(Object.class, "T"), Argument.of(Object.class, "R")}, "io.micronaut.aop.MethodInterceptor", new Argument[]{Argument.of(Object.class, "T"), Argument.of(Object.class, "R")});
   }
}
